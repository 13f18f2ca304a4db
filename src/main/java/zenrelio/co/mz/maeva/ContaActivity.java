/*
 * Shows the stored user's profile from UserPreference: name, username, email and up to five
 * department names. The edit button opens EditProfileActivity, and logout wipes the stored session
 * and restarts at LoginActivity in a fresh task. All data comes from preferences; nothing here
 * calls the server.
 */
package zenrelio.co.mz.maeva;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import zenrelio.co.mz.maeva.ui.LoginActivity;

import preference.UserPreference;

public class ContaActivity extends AppCompatActivity {
private TextView name,username,email,departamento,emp2_conta,emp3_conta,emp4_conta,emp5_conta,password;
private Toolbar toolbar;
private UserPreference userPreference;
private Button btn_editar,buttonLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conta);
        toolbar = findViewById(R.id.toolbar_conta);
        name = findViewById(R.id.tv_nome_completo_conta);
        username = findViewById(R.id.tv_username_conta);
        email = findViewById(R.id.tv_email_conta);
        departamento = findViewById(R.id.tv_departamento_conta);
        emp2_conta = findViewById(R.id.emp2_conta);
        emp3_conta = findViewById(R.id.emp3_conta);
        emp4_conta = findViewById(R.id.emp4_conta);
        emp5_conta = findViewById(R.id.emp5_conta);

        // Every read below assumes getUser() yields a user object.
        userPreference =new UserPreference(ContaActivity.this);
        name.setText(userPreference.getUser().getName());
        username.setText(userPreference.getUser().getUsername());
        email.setText(userPreference.getUser().getEmail());


        // A user may have fewer than five departments; missing ones are skipped
        try {
            // Filling stops at the first missing index: with two departments, get(2) throws, so
            // departamento and emp2_conta are set and emp3 to emp5 keep their layout text. A null
            // department list also lands in the catch.
            departamento.setText(userPreference.getUser().getDepartments().get(0).getNome_departamento());
            emp2_conta.setText(userPreference.getUser().getDepartments().get(1).getNome_departamento());
            emp3_conta.setText(userPreference.getUser().getDepartments().get(2).getNome_departamento());
            emp4_conta.setText(userPreference.getUser().getDepartments().get(3).getNome_departamento());
            emp5_conta.setText(userPreference.getUser().getDepartments().get(4).getNome_departamento());
        }catch (Exception e){
            Log.d("Tag","faltan dados do");
        }
        btn_editar= findViewById(R.id.btn_editar);
        buttonLogout= findViewById(R.id.buttonLogout);

        // The edit screen opens on top and this one stays on the back stack; its fields were
        // filled once in onCreate, so they still show the old values on return until it is
        // recreated.
        btn_editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ContaActivity.this,EditProfileActivity.class));
            }
        });

        buttonLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Both stored values are overwritten, the flag with an empty string and the user
                // with null, before the login screen opens.
                userPreference.putLogado("");
                userPreference.putUser(null);
                // The new task drops the signed-in screens, so back does not return to them
                startActivity(new Intent(ContaActivity.this, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

            }
        });


        // setSupportActionBar must run first, because getSupportActionBar returns the bar backed
        // by this toolbar only after it, and the title and up arrow are set on that bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Perfil");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
}
