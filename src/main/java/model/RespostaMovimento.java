/*
 * Gson maps each field by its JSON key. date stays the server's text and is not parsed here.
 */
package model;

/**
 * One movement as api/moviments answers it. verified is 0 absent, 1 present, 2 dispensed and 3
 * not verified; date reads "yyyy-MM-dd HH:mm:ss.SSS".
 */
public class RespostaMovimento {

    private String idMoviments;
    private String date;
    /**
     * A record without verified reads as 0, the same as absent.
     */
    private int verified;
    private Employee employee;

    public String getIdMoviments() {
        return idMoviments;
    }

    public String getDate() {
        return date;
    }

    public int getVerified() {
        return verified;
    }

    public Employee getEmployee() {
        return employee;
    }
}
