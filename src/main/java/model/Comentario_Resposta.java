/*
 * Plain holder for a comment's text, type code, movement id and voice note, filled only through
 * setters. It does not extend RealmObject, so Realm does not store it.
 */
package model;

public class Comentario_Resposta {

    private String description;
    /**
     * The type code is stored as given, and nothing here checks its value.
     */
    private int comment_type;
    private String moviment_id;
    private String voice_note;

    public String getVoice_note() {
        return voice_note;
    }

    public void setVoice_note(String voice_note) {
        this.voice_note = voice_note;
    }

    public String getMoviment_id() {
        return moviment_id;
    }

    public void setMoviment_id(String moviment_id) {
        this.moviment_id = moviment_id;
    }

    public int getComment_type() {
        return comment_type;
    }

    public void setComment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
