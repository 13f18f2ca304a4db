/*
 * Wraps a list of RespostaMovimento entries. The list is null until it is set, and the setter
 * keeps the given list itself, not a copy.
 */
package model;

import java.util.ArrayList;

public class Resposta {

    private ArrayList<RespostaMovimento> respostaMovimentos;

    public ArrayList<RespostaMovimento> getRespostaMovimentos() {
        return respostaMovimentos;
    }

    public void setRespostaMovimentos(ArrayList<RespostaMovimento> respostaMovimentos) {
        this.respostaMovimentos = respostaMovimentos;
    }
}
