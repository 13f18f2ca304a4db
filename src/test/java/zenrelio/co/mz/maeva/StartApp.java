/*
 * Starts the sample server on a fixed port and the login screen in Robolectric against it. It then
 * walks the screen's view tree and prints every shown text view with its hint.
 */
package zenrelio.co.mz.maeva;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import standin.ApiStandIn;
import zenrelio.co.mz.maeva.ui.LoginActivity;

/**
 * Starts the app here: the API stand-in with its sample data on the port "api.port" (8080 by
 * default), and the launcher activity in Robolectric pointed at it, printing what it shows.
 *   mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // Unlike startApi, this serves the sample file directly rather than a copy in a temporary
        // folder.
        api = new ApiStandIn(SAMPLE, Integer.getInteger("api.port", 8080));
        System.setProperty("api.url", "http://localhost:" + api.port() + "/");
        // Robolectric starts with empty preferences, so the form is shown rather than the home.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println(activity.getClass().getSimpleName() + ", pointed at " + System.getProperty("api.url") + ":");
        print(activity.getWindow().getDecorView());
    }

    private void print(View view) {
        // Only text views that are on screen are printed; any other view group is searched through
        // its children.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println("  " + view.getClass().getSimpleName() + " \"" + text.getText() + "\""
                    + (text.getHint() != null ? " (" + text.getHint() + ")" : ""));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
