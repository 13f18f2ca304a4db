package model;

import java.util.List;

/**
 * The signed-in user as api/login answers it; UserPreference keeps it as JSON.
 */
public class LoginResponse {

    private int id;
    private String name;
    private String username;
    private String email;
    private String password;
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

    public String getPassword() {
        return password;
    }

    public List<Department> getDepartments() {
        return departments;
    }
}
