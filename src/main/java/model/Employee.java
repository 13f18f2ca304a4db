/*
 * The employee nested in a movement record. Gson builds the department and profile from nested
 * JSON objects and leaves either null when it is absent.
 */
package model;

public class Employee {

    private String name;
    private Department departamento;
    private Profile profile;

    public String getName() {
        return name;
    }

    public Department getDepartamento() {
        return departamento;
    }

    public Profile getProfile() {
        return profile;
    }
}
