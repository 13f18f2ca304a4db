/*
 * Gives every UI test a fresh local API server for its data and points ApiService at it through
 * the api.url property. It also drives the Robolectric main looper so that enqueued answers are
 * delivered. Tests call startApi before anything that reads api.data, and stopApi shuts the server
 * down after each test.
 */
package zenrelio.co.mz.maeva;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import model.LoginResponse;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import preference.UserPreference;
import standin.ApiStandIn;

/**
 * Runs the app against the API stand-in on this machine, loaded with the sample data or with data
 * a test writes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final Path SAMPLE = Paths.get("stubs/api/sample.json");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ApiStandIn api;

    /** Starts the stand-in with this data, and points the app at it. */
    protected void startApi(String json) throws Exception {
        // Each test writes its data into its own temporary folder, so a server that changes the
        // data leaves other tests untouched.
        Path data = folder.newFile("data.json").toPath();
        Files.write(data, json.getBytes(StandardCharsets.UTF_8));
        api = new ApiStandIn(data, 0);
        // ApiService reads this property on every getClient call, so it must be set before any
        // screen makes a request.
        System.setProperty("api.url", "http://localhost:" + api.port() + "/");
    }

    protected void startApi() throws Exception {
        startApi(new String(Files.readAllBytes(SAMPLE), StandardCharsets.UTF_8));
    }

    /** Signs in as the stand-in's first user, as LoginActivity does on success. */
    protected void signIn() {
        // The user goes through Gson as LoginActivity's answer would, so the transient password is
        // dropped before it is stored.
        String user = api.data.getAsJsonArray("users").get(0).toString();
        UserPreference preference = new UserPreference(app);
        preference.putUser(new Gson().fromJson(user, LoginResponse.class));
        preference.putLogado("ana");
    }

    /** Runs the main thread until the condition holds, as answers from the stand-in arrive. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            // Answers are posted to the main looper, which Robolectric runs only when told to.
            // Each pass runs 20 ms of it, for at most 30 s in all.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Runs what the main thread has queued, such as a dialog button's click. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @After
    public void stopApi() {
        // api is null when a test fails or never starts the server.
        if (api != null) {
            api.stop();
        }
    }
}
