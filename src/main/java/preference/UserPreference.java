/*
 * Keeps the login state, the logged-in user and the current movement id in the app-private
 * SharedPreferences file named "shared". Each put opens an editor and commits it at once, and each
 * get reads the value back with an empty-string default. The user is stored as Gson JSON under its
 * own key.
 */
package preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import model.LoginResponse;

public class UserPreference {

    private SharedPreferences app_prefs;
    private Context context;
    final private String LOGADO = "LOGADO";

    public UserPreference(Context context) {
        app_prefs = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
        this.context = context;
    }

    // grava o valor de LOGADO nas preferências
    public void putLogado(String s) {
        SharedPreferences.Editor editor = app_prefs.edit();
        editor.putString(LOGADO, s);
        // commit writes synchronously on the calling thread, so the value is stored before this
        // method returns.
        editor.commit();
    }

    // retorna o valor gravado em LOGADO
    public String getLOGADO() {
        return app_prefs.getString(LOGADO, "");
    }

    public void putUser(LoginResponse user) {
        SharedPreferences.Editor prefsEditor = app_prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(user);
        // This key must match the one read in getUser.
        prefsEditor.putString("MyObject", json);
        prefsEditor.commit();
    }


    public LoginResponse getUser() {
        Gson gson = new Gson();
        // If no user was stored, Gson receives the empty string and returns null, so callers get
        // null rather than an exception.
        String json = app_prefs.getString("MyObject", "");
        return gson.fromJson(json, LoginResponse.class);
    }


    public void putMoviment_id(String s) {
        SharedPreferences.Editor editor = app_prefs.edit();
        // The "moviment" key is shared with getMoviment_id, which returns "" when nothing has been
        // saved.
        editor.putString("moviment", s);
        editor.commit();
    }

    public String getMoviment_id() {
        return app_prefs.getString("moviment", "");
    }

}
