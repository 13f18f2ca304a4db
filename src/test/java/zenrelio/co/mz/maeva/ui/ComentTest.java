/*
 * Checks the comment screen for movement 102 against the local API server. A text comment and a
 * voice note must each land in Realm, reach the server and show as a row, and a voice note must
 * play. The last test rebinds one adapter row between the two kinds of comment.
 */
package zenrelio.co.mz.maeva.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.Arrays;

import adapter.ComentarioAdapter;
import model.Comentario;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import preference.UserPreference;
import zenrelio.co.mz.maeva.AppTest;
import zenrelio.co.mz.maeva.R;

public class ComentTest extends AppTest {
    private ComentActivity activity;
    private RecyclerView list;

    @Before
    public void openComments() throws Exception {
        startApi();
        // The movement id is stored before the activity is built, since onCreate queries Realm by
        // it.
        new UserPreference(app).putMoviment_id("102");
        activity = Robolectric.buildActivity(ComentActivity.class).setup().get();
        list = activity.findViewById(R.id.rv_comentarios);
    }

    private RealmResults<Comentario> stored() {
        // Queries Realm directly, apart from the activity's own list.
        return Realm.getDefaultInstance().where(Comentario.class).equalTo("moviment_id", "102").findAll();
    }

    private JsonObject sent() throws InterruptedException {
        // Waits until the server has recorded exactly one comment.
        waitFor(() -> api.data.getAsJsonArray("comments").size() == 1);
        return api.data.getAsJsonArray("comments").get(0).getAsJsonObject();
    }

    @Test
    public void aTextCommentIsStoredListedAndSent() throws Exception {
        ((EditText) activity.findViewById(R.id.et_comentario)).setText("Chegou atrasada");
        activity.findViewById(R.id.btn_enviar).performClick();

        // guardar commits to Realm before sending, so the comment is stored as soon as the click
        // returns.
        assertEquals("Chegou atrasada", stored().get(0).getComentario());
        JsonObject comment = sent();
        assertEquals("102", comment.get("moviment_id").getAsString());
        assertEquals("Chegou atrasada", comment.get("description").getAsString());
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Chegou atrasada", ((TextView) list.getChildAt(0).findViewById(R.id.tv_coment)).getText().toString());
    }

    @Test
    public void aVoiceNoteIsRecordedStoredSentAndPlayed() throws Exception {
        // Without the permission, the first click would only ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View record = activity.findViewById(R.id.btn_gravar);
        // The first click starts recording; the second stops it and saves the note.
        record.performClick();
        record.performClick();

        File note = new File(stored().get(0).getAudio());
        assertTrue(note.exists());
        // The server records the file part's name as voice_note.
        assertEquals(note.getName(), sent().get("voice_note").getAsString());
        waitFor(() -> list.getChildCount() == 1);
        // The adapter gives the play button its row's position as id.
        View play = list.getChildAt(0).findViewById(0);
        assertTrue(play instanceof ImageButton);
        assertEquals(View.VISIBLE, play.getVisibility());

        // Robolectric's media player prepares only sources that have been given media info. Here
        // the info is a 1000 ms length and no preparation delay, so start plays at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        play.performClick();
        // mediaPlayer is read straight from the activity, which keeps it package visible.
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(note.getAbsolutePath()), shadowOf(activity.mediaPlayer).getDataSource());
    }

    @Test
    public void aRowReboundToTheOtherKindShowsItsOwnViews() {
        Comentario voice = new Comentario(new File(app.getFilesDir(), "nota.3gp").getPath(), "102", 0);
        // A voice row at position 0 and a text row at 1; the click listener does nothing.
        ComentarioAdapter adapter = new ComentarioAdapter(Arrays.asList(voice, new Comentario(2, "102", "Chegou atrasada")), activity, v -> { });
        // One holder is bound to both positions, as a recycled row would be.
        ComentarioAdapter.ComentarioViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // After rebinding from voice to text, the message view must be shown again, holding the
        // text.
        assertEquals(View.VISIBLE, row.mensagem.getVisibility());
        assertEquals("Chegou atrasada", row.mensagem.getText().toString());

        // Binding back to the voice comment must show its play button and seek bar again.
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.btn_play.getVisibility());
        assertEquals(View.VISIBLE, row.seekBar.getVisibility());
    }
}
