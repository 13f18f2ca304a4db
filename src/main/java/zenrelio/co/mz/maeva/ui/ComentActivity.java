/*
 * Keeps a comment thread for the movement whose id UserPreference holds. onCreate opens Realm and
 * queries the stored comments that feed the adapter. The send and record buttons both end in
 * guardar, which writes to Realm, reports the new last row to the adapter and posts a multipart
 * request. The record button toggles on whether mediaRecorder is null, and mediaPlayer plays one
 * voice note at a time.
 */
package zenrelio.co.mz.maeva.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ComentarioAdapter;

import api.ApiInterface;
import api.ApiService;

import zenrelio.co.mz.maeva.R;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.List;

import model.Comentario;
import model.Comentario_Resposta;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import preference.UserPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the comments stored for the movement kept in UserPreference, and adds text comments and
 * voice notes: each is stored in Realm and sent to the server.
 */
public class ComentActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private EditText et_comentario;
    private Button btn_enviar, btn_gravar;
    /**
     * The live result of the Realm query, so its size grows as soon as a comment is committed;
     * guardar and the id arithmetic rely on that.
     */
    private List<Comentario> comentarios;
    private ComentarioAdapter comentarioAdapter;
    private UserPreference userPreference;
    private Realm realm;
    private MediaRecorder mediaRecorder;
    private File nota;
    /**
     * Package visible: ComentTest reads this player to check what is playing.
     */
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coment);

        recyclerView = findViewById(R.id.rv_comentarios);
        et_comentario = findViewById(R.id.et_comentario);
        btn_enviar = findViewById(R.id.btn_enviar);
        btn_gravar = findViewById(R.id.btn_gravar);
        userPreference = new UserPreference(this);

        // Realm must be initialised before getDefaultInstance is called.
        Realm.init(this);
        realm = Realm.getDefaultInstance();
        comentarios = realm.where(Comentario.class).equalTo("moviment_id", userPreference.getMoviment_id()).findAll();

        // The play buttons carry their row's position in a Comentario tag.
        comentarioAdapter = new ComentarioAdapter(comentarios, this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the row up again in the live result and plays the path stored in its audio
                // field.
                tocar(comentarios.get(((Comentario) v.getTag()).getPosition()).getAudio());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(comentarioAdapter);

        btn_enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String texto = et_comentario.getText().toString();
                if (!texto.isEmpty()) {
                    // The new id is one past the current count: with two stored comments, the new
                    // one gets 3.
                    guardar(new Comentario(comentarios.size() + 1, userPreference.getMoviment_id(), texto), null);
                    et_comentario.setText("");
                }
            }
        });

        btn_gravar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null recorder means no recording is running, so the click starts one;
                // otherwise the click stops and saves the current recording.
                if (mediaRecorder == null) {
                    gravar();
                } else {
                    parar();
                }
            }
        });
    }

    private void gravar() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // This click only asks for permission and returns. The user must press again once
            // permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        try {
            // Each recording gets a new file in the app's private directory, so earlier notes are
            // never overwritten.
            nota = File.createTempFile("nota", ".3gp", getFilesDir());
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs the source set before the format, and the format before the
            // encoder and output file, then prepare before start; otherwise it throws
            // IllegalStateException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(nota.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            btn_gravar.setText("Parar");
        } catch (IOException e) {
            Log.d("Gravacao", e.toString());
            // Resetting to null makes the next click try gravar again, instead of calling stop on
            // a recorder that never started.
            mediaRecorder = null;
        }
    }

    private void parar() {
        // stop finishes writing the file before release frees the recorder. The comment is saved
        // only afterwards, so the stored path points at a complete note.
        mediaRecorder.stop();
        mediaRecorder.release();
        mediaRecorder = null;
        btn_gravar.setText("Gravar");
        guardar(new Comentario(nota.getAbsolutePath(), userPreference.getMoviment_id(), comentarios.size()), nota);
    }

    private void tocar(String audio) {
        if (mediaPlayer != null) {
            // Releasing the earlier player means that starting a note stops any note already
            // playing.
            mediaPlayer.release();
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(audio);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Log.d("Reproducao", e.toString());
        }
    }

    /**
     * Stores the comment, lists it and sends it; a voice note goes as the request's file part.
     */
    private void guardar(Comentario comentario, File audio) {
        // copyToRealm must run inside an open transaction.
        realm.beginTransaction();
        realm.copyToRealm(comentario);
        realm.commitTransaction();
        // After the commit the live result already holds the new comment, so size() - 1 is its
        // row.
        comentarioAdapter.notifyItemInserted(comentarios.size() - 1);

        // A voice note becomes a part named file, carrying the recording's file name; a text
        // comment has no file part.
        MultipartBody.Part file = audio == null ? null
                : MultipartBody.Part.createFormData("file", audio.getName(), RequestBody.create(MediaType.parse("audio/3gpp"), audio));
        // texto cannot take null, so a voice note with no text sends an empty description.
        String description = comentario.getComentario() == null ? "" : comentario.getComentario();
        ApiInterface apiInterface = ApiService.getClient().create(ApiInterface.class);
        Call<Comentario_Resposta> call = apiInterface.send_coment(file, texto(comentario.getMoviment_id()),
                texto(audio == null ? "1" : "2"), texto(description));
        call.enqueue(new Callback<Comentario_Resposta>() {
            @Override
            public void onResponse(Call<Comentario_Resposta> call, Response<Comentario_Resposta> response) {
                // The answer is only logged. The comment stays in Realm whether or not the server
                // accepted it, and nothing is sent again.
                Log.d("Comentario", "enviado: " + response.isSuccessful());
            }

            @Override
            public void onFailure(Call<Comentario_Resposta> call, Throwable t) {
                Log.d("Staff failed", t.toString());
            }
        });
    }

    private RequestBody texto(String valor) {
        return RequestBody.create(MediaType.parse("text/plain"), valor);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate; the live comment list cannot be read after this.
        realm.close();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
