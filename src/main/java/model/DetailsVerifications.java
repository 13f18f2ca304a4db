/*
 * Value holder for the details of one verification, made of text fields and two int codes. Because
 * it is Serializable, it can be written whole, for example into a Bundle or Intent extra. Its
 * getters and setters only store and return values, with no checks.
 */
package model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and changing the
 * fields changes that id for any stored serialized copies.
 */
public class DetailsVerifications implements Serializable {

  private String departamento;
   /**
    * The capitalized fields keep this spelling, and their setters assign them without this.,
    * because the parameter names differ only in case.
    */
   private  String Figerprint;
    private String Justificativa;
    /**
     * No allowed values for estado are defined here; it defaults to 0.
     */
    private  int estado;
    private int id;
    private String comentario;
    /**
     * Schedule, tolerance and delay are kept as strings, so no time arithmetic happens in this
     * class.
     */
    private String escala;
    private String Tolerancia;
    private String atraso;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public String getEscala() {
        return escala;
    }

    public void setEscala(String escala) {
        this.escala = escala;
    }

    public String getTolerancia() {
        return Tolerancia;
    }

    public void setTolerancia(String tolerancia) {
        Tolerancia = tolerancia;
    }

    public String getAtraso() {
        return atraso;
    }

    public void setAtraso(String atraso) {
        this.atraso = atraso;
    }

    public String getDepartamento() {
        return departamento;
    }

    public void setDepartamento(String departamento) {
        this.departamento = departamento;
    }

    public String getFigerprint() {
        return Figerprint;
    }

    public void setFigerprint(String figerprint) {
        Figerprint = figerprint;
    }

    public String getJustificativa() {
        return Justificativa;
    }

    public void setJustificativa(String justificativa) {
        Justificativa = justificativa;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }
}
