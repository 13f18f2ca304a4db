/*
 * Gson fills each non-transient field by name and leaves absent ones at null or 0. The three
 * setters are the only way to change a user after it is read.
 */
package model;

import java.util.List;

/**
 * The signed-in user as api/login answers it; UserPreference keeps it as JSON. The password is
 * transient, so it is neither read from the answer nor kept: the edit screen's password fields
 * start empty.
 */
public class LoginResponse {

    private int id;
    private String name;
    private String username;
    private String email;
    private transient String password;
    private List<Department> departments;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Always null on a user that Gson built, since Gson skips transient fields in both directions.
     */
    public String getPassword() {
        return password;
    }

    public List<Department> getDepartments() {
        return departments;
    }
}
