/*
 * Drives the login screen and the home against the local API server. The cases are a good sign-in,
 * a refused one, a start that is already signed in, and the home's department grid and buttons.
 * Results are read from the stored preferences and from the intents that the screens start.
 */
package zenrelio.co.mz.maeva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import preference.UserPreference;
import zenrelio.co.mz.maeva.ui.LoginActivity;
import zenrelio.co.mz.maeva.ui.RequestReportActivity;
import zenrelio.co.mz.maeva.ui.TransferEmployeeActivity;
import zenrelio.co.mz.maeva.ui.VerificationActivity;

public class LoginTest extends AppTest {

    /**
     * Builds and resumes a fresh login screen, types both fields and clicks; the request then runs
     * in the background.
     */
    private LoginActivity signInWith(String username, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_username)).setText(username);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void signingInStoresTheUserAndOpensTheHome() throws Exception {
        startApi();
        LoginActivity activity = signInWith("ana", "1234");
        // abrirMain calls finish in the answer's callback, so a finishing activity shows the
        // answer has been handled.
        waitFor(activity::isFinishing);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        UserPreference preference = new UserPreference(app);
        assertEquals("Ana Machava", preference.getUser().getName());
        assertEquals(1, preference.getUser().getId());
        assertTrue(!preference.getLOGADO().isEmpty());
        // The raw stored user JSON must not contain the password, which the transient field keeps
        // out.
        assertTrue(!app.getSharedPreferences("shared", 0).getString("MyObject", "").contains("1234"));
    }

    @Test
    public void aRefusedSignInStaysAndStoresNothing() throws Exception {
        startApi();
        LoginActivity activity = signInWith("ana", "errada");
        // Any toast at all means the refusal has come back.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Username ou password errados", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        assertNull(nextStarted());
        assertEquals("", new UserPreference(app).getLOGADO());
        assertNull(new UserPreference(app).getUser());
    }

    @Test
    public void aSignedInStartSkipsTheForm() throws Exception {
        startApi();
        signIn();
        // The login screen finishes inside onCreate, so setup alone is enough to see the redirect.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertNull(activity.findViewById(R.id.et_username));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeListsTheDepartmentsAndOpensEachScreen() throws Exception {
        startApi();
        signIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView departments = home.findViewById(R.id.rv_departamentos);
        // The grid lays out its rows in a later pass, so the check waits for both rows.
        waitFor(() -> departments.getChildCount() == 2);
        assertEquals("Finanças", ((TextView) departments.getChildAt(0)).getText().toString());
        assertEquals("Logística", ((TextView) departments.getChildAt(1)).getText().toString());

        int[] buttons = {R.id.btn_verificacao, R.id.btn_relatorio, R.id.btn_transferencia, R.id.btn_conta};
        Class<?>[] screens = {VerificationActivity.class, RequestReportActivity.class, TransferEmployeeActivity.class, ContaActivity.class};
        // buttons and screens are matched by index.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent started = nextStarted();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Each started screen must also build with its intent and must not finish at once.
            assertTrue(!Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), started).setup().get().isFinishing());
        }
    }
}
