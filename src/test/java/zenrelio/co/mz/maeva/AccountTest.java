/*
 * Checks the account screen and the profile editor against the local API server loaded with the
 * sample data. Each test starts signed in as the first sample user. The edit tests then read what
 * the server stored to see which fields reached it, and the logout check looks at the preferences
 * and at the next intent started.
 */
package zenrelio.co.mz.maeva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import preference.UserPreference;
import zenrelio.co.mz.maeva.ui.LoginActivity;

public class AccountTest extends AppTest {

    @Before
    public void signedIn() throws Exception {
        // The server must start first, since signIn reads its data.
        startApi();
        signIn();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String field(Activity activity, int field) {
        return ((TextInputLayout) activity.findViewById(field)).getEditText().getText().toString();
    }

    private void type(Activity activity, int field, String text) {
        ((TextInputLayout) activity.findViewById(field)).getEditText().setText(text);
    }

    /**
     * Reads the server's current record for the first user, so it reflects every edit the server
     * has accepted.
     */
    private String stored(String key) {
        return api.data.getAsJsonArray("users").get(0).getAsJsonObject().get(key).getAsString();
    }

    @Test
    public void accountShowsTheStoredUserAndLogoutSignsOut() {
        ContaActivity activity = Robolectric.buildActivity(ContaActivity.class).setup().get();
        assertEquals("Ana Machava", text(activity, R.id.tv_nome_completo_conta));
        assertEquals("ana", text(activity, R.id.tv_username_conta));
        assertEquals("ana@maeva.co.mz", text(activity, R.id.tv_email_conta));
        assertEquals("Finanças", text(activity, R.id.tv_departamento_conta));
        assertEquals("Logística", text(activity, R.id.emp2_conta));

        activity.findViewById(R.id.btn_editar).performClick();
        assertEquals(EditProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Logout must clear both LOGADO and the stored user, and start the login screen on a
        // cleared task so that Back cannot reach the account screen.
        activity.findViewById(R.id.buttonLogout).performClick();
        assertEquals("", new UserPreference(app).getLOGADO());
        assertNull(new UserPreference(app).getUser());
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void editProfileSendsTheNewFields() throws Exception {
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        assertEquals("Ana Machava", field(activity, R.id.et_name_complete));
        // The password field starts empty because the stored user never holds a password.
        assertEquals("", field(activity, R.id.et_user_pass));
        type(activity, R.id.et_name_complete, "Ana Maria Machava");
        type(activity, R.id.et_user_email, "ana.maria@maeva.co.mz");
        activity.findViewById(R.id.btn_gravar_data).performClick();

        // Waiting for the success toast means the server has answered the edit.
        waitFor(() -> "Dados gravados".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Ana Maria Machava", stored("name"));
        assertEquals("ana.maria@maeva.co.mz", stored("email"));
        // With both password fields left empty, the stored password keeps its value and the
        // username is unchanged.
        assertEquals("1234", stored("password"));
        assertEquals("ana", stored("username"));
        assertEquals("Ana Maria Machava", new UserPreference(app).getUser().getName());
        assertEquals("ana.maria@maeva.co.mz", new UserPreference(app).getUser().getEmail());

        type(activity, R.id.et_user_pass, "4321");
        type(activity, R.id.et_user_confirm, "4321");
        activity.findViewById(R.id.btn_gravar_data).performClick();
        // Filling both password fields with the same value changes the stored password.
        waitFor(() -> stored("password").equals("4321"));
    }

    @Test
    public void editProfileRefusesTwoDifferentPasswords() throws Exception {
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        type(activity, R.id.et_name_complete, "Outro Nome");
        type(activity, R.id.et_user_pass, "4321");
        type(activity, R.id.et_user_confirm, "9999");
        activity.findViewById(R.id.btn_gravar_data).performClick();

        // The mismatch is refused at once, before any request, so the toast is already showing.
        assertEquals("Password diferente", ShadowToast.getTextOfLatestToast());
        // The pause and idle give any request time to reach the server, so an unchanged name shows
        // that none was sent.
        Thread.sleep(200);
        idle();
        assertEquals("Ana Machava", stored("name"));
    }
}
