/*
 * Shows the details of one verification record and the locally stored comment for the current
 * movement. The record arrives as a Serializable extra under "KEY" and sets the status text and
 * colour, the scale text and the toolbar title. Comments are read from and deleted in a Realm
 * database, filtered by the movement id kept in UserPreference. The Realm instance opened in
 * onCreate is shared with the delete handler and closed in onDestroy. Tapping the comment area
 * opens ComentActivity.
 */
package zenrelio.co.mz.maeva.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import zenrelio.co.mz.maeva.R;

import io.realm.Realm;
import io.realm.RealmResults;

import model.Comentario;
import model.DetailsVerifications;

import preference.UserPreference;

public class VerificationDetailsActivity extends AppCompatActivity {
    private Toolbar toolbar_ver_det;
    public Button btn_verificar;
    DetailsVerifications detailsVerifications;
    LinearLayout linearEstado;
    TextView finger;
    TextView details;
    TextView escala;
    TextView commentario;
    TextView apagar;
    ConstraintLayout constraintLayout;
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_details);


        btn_verificar = findViewById(R.id.btn_verificar);
        linearEstado = findViewById(R.id.linear_estado_verific);
        details = findViewById(R.id.tv_details_estado);
        escala = findViewById(R.id.tv_escala_entrada);
        commentario = findViewById(R.id.tv_comentario_verific);
        finger = findViewById(R.id.tv_finger_data_dep);
        apagar = findViewById(R.id.tv_apagar_verific);
        constraintLayout = findViewById(R.id.const_comentario);
        final UserPreference userPreference = new UserPreference(this);

        // Realm must be initialised with a context before getDefaultInstance. That instance stays
        // open for the activity's life so the delete listener can use it.
        Realm.init(this);
        realm = Realm.getDefaultInstance();
        apagar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("loger", "Log pa");
                // Deleting rows requires a write transaction. Every Comentario whose moviment_id
                // equals the stored id is removed, and the comment text already on screen is left
                // as it is.
                realm.beginTransaction();
                RealmResults<Comentario> rows = realm.where(Comentario.class)
                        .equalTo("moviment_id", userPreference.getMoviment_id())
                        .findAll();

                rows.deleteAllFromRealm();

                realm.commitTransaction();
            }
        });

        // findAllAsync returns results that are filled in later. load() blocks until they are
        // ready, so isEmpty and size below reflect the query.
        RealmResults<Comentario> comentarios = realm.where(Comentario.class).equalTo("moviment_id", userPreference.getMoviment_id()).findAllAsync();
        comentarios.load();
        if(!comentarios.isEmpty()){
            // Each non-null comment overwrites the previous one, so the view ends with the last
            // non-null entry: with comments A, null and C it shows C.
            for(int i = 0; i < comentarios.size(); i++) {
                if(comentarios.get(i).getComentario()!=null)
                    commentario.setText(comentarios.get(i).getComentario());
            }
        }

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The caller must supply extras with a DetailsVerifications under KEY. With no extras,
        // bundle is null and this line throws NullPointerException.
        detailsVerifications = (DetailsVerifications) bundle.getSerializable("KEY");
        // Status codes 0 to 3 map to absence, present, dispensed and not verified. Any other value
        // keeps the layout's default text and background.
        if(detailsVerifications.getEstado() == 0){
            details.setText("Falta");
            linearEstado.setBackgroundResource(R.color.colorAbsence);
        }else if(detailsVerifications.getEstado() == 1){
            details.setText("Presente");
            linearEstado.setBackgroundResource(R.color.colorPresent);
        }else if(detailsVerifications.getEstado() == 2){
            details.setText("Dispensado");
            linearEstado.setBackgroundResource(R.color.colorDispensed);
        }else if(detailsVerifications.getEstado() == 3){
            details.setText("Nao verificado");
            linearEstado.setBackgroundResource(R.color.colorNotVerified);
        }
        escala.setText(detailsVerifications.getEscala());

        toolbar_ver_det = findViewById(R.id.toolbar_ver_det);

        // The finger view shows the same getEscala() value as the scale view.
        finger.setText(detailsVerifications.getEscala());
        setSupportActionBar(toolbar_ver_det);
        getSupportActionBar().setTitle(detailsVerifications.getName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ComentActivity is started without extras.
                Intent intent = new Intent(VerificationDetailsActivity.this, ComentActivity.class);
                startActivity(intent);
            }
        });




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate, so the Realm does not stay open after the
        // activity is gone.
        realm.close();
    }














}
