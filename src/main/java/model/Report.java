/*
 * Adds the nested movement object; every other field is read as in RespostaMovimento.
 */
package model;

/**
 * The same server record as RespostaMovimento, read with the movement's kind.
 */
public class Report extends RespostaMovimento {

    private Moviment moviment;

    public Moviment getMoviment() {
        return moviment;
    }
}
