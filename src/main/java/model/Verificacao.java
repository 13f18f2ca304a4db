/*
 * Realm-stored record of one verification: a person, entry, exit and fingerprint times, department
 * and status codes, tolerance and delay. The full constructor fills the entry-side fields, and the
 * rest are left for setters. Times are plain strings, so nothing here parses or compares them.
 */
package model;

import io.realm.RealmObject;

public class Verificacao extends RealmObject  {

    /**
     * Neither constructor sets id, so it stays 0 until setId is called.
     */
    private int id, status_verificacao, tipo_departamento;


    private String nome;
    private String hora_de_entrada;
    /**
     * Stays null until setHora_de_saida is called, so an exit time that was never recorded reads
     * as null.
     */
    private String hora_de_saida;
    private String hora_finger_print;
    private String nome_departamento;
    private String tolerancia;
    private String atraso;

    /**
     * Realm needs this public no-argument constructor to build instances when it reads records.
     */
    public Verificacao() {
    }

    /**
     * Leaves id, hora_de_saida, tolerancia and atraso at their defaults (0 or null) for the
     * setters to fill.
     */
    public Verificacao( String nome, String hora_de_entrada, int status_verificacao, String hora_finger_print, String nome_departamento, int tipo_departamento) {


        this.nome = nome;
        this.hora_de_entrada = hora_de_entrada;
        // Status and department type are stored as raw int codes, with no check on their values.
        this.status_verificacao = status_verificacao;
        this.hora_finger_print = hora_finger_print;
        this.nome_departamento = nome_departamento;
        this.tipo_departamento = tipo_departamento;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getHora_de_entrada() {
        return hora_de_entrada;
    }

    public void setHora_de_entrada(String hora_de_entrada) {
        this.hora_de_entrada = hora_de_entrada;
    }

    public String getHora_de_saida() {
        return hora_de_saida;
    }

    public void setHora_de_saida(String hora_de_saida) {
        this.hora_de_saida = hora_de_saida;
    }

    public int getStatus_verificacao() {
        return status_verificacao;
    }

    public void setStatus_verificacao(int status_verificacao) {
        this.status_verificacao = status_verificacao;
    }

    public String getHora_finger_print() {
        return hora_finger_print;
    }

    public void setHora_finger_print(String hora_finger_print) {
        this.hora_finger_print = hora_finger_print;
    }

    public String getNome_departamento() {
        return nome_departamento;
    }

    public void setNome_departamento(String nome_departamento) {
        this.nome_departamento = nome_departamento;
    }

    public int getTipo_departamento() {
        return tipo_departamento;
    }

    public void setTipo_departamento(int tipo_departamento) {
        this.tipo_departamento = tipo_departamento;
    }

    public String getTolerancia() {
        return tolerancia;
    }

    public void setTolerancia(String tolerancia) {
        this.tolerancia = tolerancia;
    }

    public String getAtraso() {
        return atraso;
    }

    public void setAtraso(String atraso) {
        this.atraso = atraso;
    }
}
