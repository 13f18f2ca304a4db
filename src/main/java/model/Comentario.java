/*
 * Realm-stored comment tied to a movement id, holding either text or an audio reference with a
 * position. Each constructor fills one of these two cases, and fields it leaves out keep Java
 * defaults (null or 0).
 */
package model;

import io.realm.RealmObject;

public class Comentario extends RealmObject {

    /**
     * Neither constructor sets id_coment, so it stays 0 until its setter is called.
     */
    private  int id,id_coment;
    private String comentario ;
    private String audio;
    private String moviment_id;
    private int position;

    /**
     * Realm needs this public no-argument constructor to create instances.
     */
    public Comentario(){

    }

    /**
     * Text comment: audio stays null and position stays 0.
     */
    public Comentario(int id, String moviment_id, String comentario ) {
        this.id = id;
        this.moviment_id = moviment_id;
        this.comentario = comentario;

    }

    /**
     * Audio comment: id and comentario stay unset.
     */
    public Comentario(String audio, String moviment_id,int position) {
        this.audio = audio;
        this.moviment_id = moviment_id;
        this.position = position;

    }



    public String getMoviment_id() {
        return moviment_id;
    }

    public int getId_coment() {
        return id_coment;
    }

    public void setId_coment(int id_coment) {
        this.id_coment = id_coment;
    }

    public void setMoviment_id(String moviment_id) {
        this.moviment_id = moviment_id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }
}
