/*
 * Gson fills name from the employee's nested profile object.
 */
package model;

/**
 * The employee's scale, named like "A4".
 */
public class Profile {

    private String name;

    public String getName() {
        return name;
    }
}
