/*
 * Tests VerificationActivity under Robolectric. The activity lists today's movements with a status
 * word and a colour bar on each row; a row's edit link opens a radio-button dialog whose choice is
 * sent to the API; a click on a row opens VerificationDetailsActivity, whose links work on
 * comments kept in Realm. Before each test the sample's 5 March is moved to today, the API is
 * started with that data and the user signs in. Results are checked both on screen and in the
 * server's in-memory api.data.
 */
package zenrelio.co.mz.maeva.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;

import model.Comentario;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import zenrelio.co.mz.maeva.AppTest;
import zenrelio.co.mz.maeva.R;

public class VerificationTest extends AppTest {

    @Before
    public void todaysMoviments() throws Exception {
        // The sample's 5 March becomes today: movements 102 (08:02, not verified) and 103 (17:01,
        // absent) are the signed-in user's; 104 is another department's, 101 another day's.
        String sample = new String(Files.readAllBytes(SAMPLE), StandardCharsets.UTF_8);
        startApi(sample.replace("2024-03-05", LocalDate.now().toString()));
        signIn();
    }

    /**
     * Builds a fresh activity on each call, which loads its list from the server again. A later
     * call therefore shows the server's current state. The test waits until exactly the given
     * number of rows is laid out.
     */
    private RecyclerView listed(int rows) throws InterruptedException {
        VerificationActivity activity = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_verificacao);
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The colour is checked against the background of the row's left bar, which must be a
     * ColorDrawable for the cast to succeed. The resource is resolved through ContextCompat so
     * that both sides are plain ARGB ints.
     */
    private void assertStatus(View row, String word, int colour) {
        assertEquals(word, text(row, R.id.tv_resposta_presenca));
        assertEquals(ContextCompat.getColor(app, colour),
                ((ColorDrawable) row.findViewById(R.id.layout_left_color).getBackground()).getColor());
    }

    @Test
    public void listsTodaysMovimentsWithStatusWordsAndColours() throws Exception {
        RecyclerView list = listed(2);
        View first = list.getChildAt(0);
        assertEquals("Maria Sitoe", text(first, R.id.tv_nome_trabalhador));
        assertEquals("Logística", text(first, R.id.tv_nome_departamento));
        // Only the end of the text is fixed: the sample time 08:02:41 is shown to the minute,
        // after whatever precedes the space.
        assertTrue(text(first, R.id.tv_hora_entrada).endsWith(" 08:02"));
        // Row 0 is movement 102, which is not yet verified; row 1 is movement 103, whose status
        // reads "Nao" with the absence colour.
        assertStatus(first, "Nao Verificado", R.color.colorNotVerified);
        assertStatus(list.getChildAt(1), "Nao", R.color.colorAbsence);
    }

    @Test
    public void aFailedLoadStopsTheProgressAndSaysSo() throws Exception {
        // With the server stopped before the activity is built, the first load fails. The failure
        // arrives asynchronously, so the test waits for a toast before checking its text and the
        // progress bar.
        api.stop();
        VerificationActivity activity = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Sem ligação ao servidor", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBarVer).getVisibility());
    }

    @Test
    public void statusPickedInTheDialogReachesTheServerAndListsAsPicked() throws Exception {
        // Row 0's edit link opens the status dialog. The radio button is checked directly, and the
        // positive button sends the choice.
        listed(2).getChildAt(0).findViewById(R.id.tv_edit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.rb_dispensado)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> api.data.getAsJsonArray("moviments").get(1).getAsJsonObject().get("verified").getAsInt() == 2);

        // A new listing reads the changed state back from the server, so the first row now shows
        // "Dispensado" in its colour.
        assertStatus(listed(2).getChildAt(0), "Dispensado", R.color.colorDispensed);
    }

    @Test
    public void rowOpensItsDetailsWhoseDeleteLinkRemovesTheStoredComment() throws Exception {
        // Realm.init must come before getDefaultInstance, which throws IllegalStateException
        // otherwise. The comment stored here belongs to movement 102, the first row's, so the
        // details screen can find it.
        Realm.init(app);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(new Comentario(1, "102", "Chegou atrasada"));
        realm.commitTransaction();

        // The row click only records the start of the details activity. Its Intent is then used to
        // build that activity by hand.
        listed(2).getChildAt(0).performClick();
        Intent details = nextStarted();
        VerificationDetailsActivity activity = Robolectric.buildActivity(VerificationDetailsActivity.class, details).setup().get();
        // The details screen writes the status as "Nao verificado", in a different case from the
        // list's "Nao Verificado".
        assertEquals("Nao verificado", ((TextView) activity.findViewById(R.id.tv_details_estado)).getText().toString());
        assertEquals("E-2", ((TextView) activity.findViewById(R.id.tv_escala_entrada)).getText().toString());
        assertEquals("Chegou atrasada", ((TextView) activity.findViewById(R.id.tv_comentario_verific)).getText().toString());

        activity.findViewById(R.id.tv_apagar_verific).performClick();
        // The query runs against the same in-memory store the activity deleted from, so an empty
        // result shows the stored comment for movement 102 is gone.
        assertTrue(realm.where(Comentario.class).equalTo("moviment_id", "102").findAll().isEmpty());

        activity.findViewById(R.id.const_comentario).performClick();
        assertEquals(ComentActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
