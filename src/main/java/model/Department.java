/*
 * Gson fills nome_departamento from the JSON key of the same name, so renaming the field breaks
 * the mapping.
 */
package model;

public class Department {

    private String nome_departamento;

    public String getNome_departamento() {
        return nome_departamento;
    }
}
