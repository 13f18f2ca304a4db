/*
 * Gson fills name from the nested movement object of a Report record.
 */
package model;

/**
 * The kind of movement, such as "Entrada".
 */
public class Moviment {

    private String name;

    public String getName() {
        return name;
    }
}
