/*
 * Lets the user edit the stored profile: the fields are prefilled from UserPreference, and saving
 * posts name, username, email and, optionally, the password to the edit-user endpoint. The request
 * goes out only when the password and confirmation fields match. On a successful response the same
 * three values are written back into the stored user, so screens that read preferences see them.
 * On an error status or no connection, only a toast is shown.
 */
package zenrelio.co.mz.maeva;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import api.ApiInterface;
import api.ApiService;

import com.google.android.material.textfield.TextInputLayout;

import model.EditPerfil;
import model.LoginResponse;

import preference.UserPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileActivity extends AppCompatActivity {
private TextInputLayout et_name_complete,et_user_name,et_user_email,emp1,emp2,emp3,emp4,
et_user_department,et_user_confirm,et_user_pass;
private Button btn_gravar_data;
private Toolbar toolbar;

private UserPreference userPreference;
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_profile);
    et_name_complete = findViewById(R.id.et_name_complete);
    et_user_name = findViewById(R.id.et_user_name);
    et_user_email = findViewById(R.id.et_user_email);
    et_user_department = findViewById(R.id.et_user_department);
    et_user_confirm = findViewById(R.id.et_user_confirm);
    et_user_pass = findViewById(R.id.et_user_pass);
    btn_gravar_data= findViewById(R.id.btn_gravar_data);
    toolbar = findViewById(R.id.toolbarEdit);


    emp1 = findViewById(R.id.emp1);
    emp2 = findViewById(R.id.emp2);
    emp3 = findViewById(R.id.emp3);
    emp4 = findViewById(R.id.emp4);

    // Prefilling assumes a user is stored. The department fields are filled for display only; the
    // save request below carries none of them.
    userPreference = new UserPreference(EditProfileActivity.this);
    et_name_complete.getEditText().setText(userPreference.getUser().getName());
    et_user_name.getEditText().setText(userPreference.getUser().getUsername());
    et_user_email.getEditText().setText(userPreference.getUser().getEmail());
    // A user may have fewer than five departments; missing ones are skipped
    try {
        // With three departments, get(3) throws, so the first three fields are filled and emp3 and
        // emp4 keep whatever the layout gave them.
        et_user_department.getEditText().setText(userPreference.getUser().getDepartments().get(0).getNome_departamento());
        emp1.getEditText().setText(userPreference.getUser().getDepartments().get(1).getNome_departamento());
        emp2.getEditText().setText(userPreference.getUser().getDepartments().get(2).getNome_departamento());
        emp3.getEditText().setText(userPreference.getUser().getDepartments().get(3).getNome_departamento());
        emp4.getEditText().setText(userPreference.getUser().getDepartments().get(4).getNome_departamento());
    }catch (Exception e){
        Log.d("catch","msg"+e);
    }
    // Both password fields start with the stored password, so they match unless the user changes
    // one, and the field is empty only if the user clears it.
    et_user_pass.getEditText().setText(userPreference.getUser().getPassword());
    et_user_confirm.getEditText().setText(userPreference.getUser().getPassword());
    btn_gravar_data.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The comparison is on exact text, so an extra space in either field blocks the save
            // with the mismatch toast.
            if (et_user_pass.getEditText().getText().toString().equals(et_user_confirm.getEditText().getText().toString())){

                Toast.makeText(EditProfileActivity.this,"id = "+userPreference.getUser().getId(), Toast.LENGTH_SHORT).show();
                         ApiInterface apiInterface = ApiService.getClient().create(ApiInterface.class);


                // The request always targets the stored user's id, taken from preferences rather
                // than from any field.
                Call<EditPerfil> call = apiInterface.editUser(userPreference.getUser().getId(),
                         et_name_complete.getEditText().getText().toString(),
                        et_user_name.getEditText().getText().toString(),
                        et_user_email.getEditText().getText().toString(),
                        // Left empty, the password is not sent, and the server keeps it
                        et_user_pass.getEditText().length() == 0 ? null : et_user_pass.getEditText().getText().toString());


                // enqueue runs the request off the main thread, and on Android Retrofit delivers
                // the callbacks on the main thread, so the toasts and preference writes below run
                // there.
                call.enqueue(new Callback<EditPerfil>() {
                    @Override
                    public void onResponse(Call<EditPerfil> call, Response<EditPerfil> response) {
                        // isSuccessful means an HTTP status from 200 to 299; the EditPerfil body
                        // is never read, so any 2xx counts as saved.
                        if (response.isSuccessful()){
                            // Only name, username and email are copied into the stored user and
                            // saved with putUser; the stored password keeps its earlier value.
                            LoginResponse user = userPreference.getUser();
                            user.setName(et_name_complete.getEditText().getText().toString());
                            user.setUsername(et_user_name.getEditText().getText().toString());
                            user.setEmail(et_user_email.getEditText().getText().toString());
                            userPreference.putUser(user);
                            Toast.makeText(EditProfileActivity.this,"Dados gravados", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(EditProfileActivity.this,"Dados nao gravados", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<EditPerfil> call, Throwable t) {
                        // Reached when no HTTP response arrives, such as on a network error; an
                        // error status from the server goes to the else branch above instead.
                        Log.d("Staff failed" , t.toString());
                        Toast.makeText(EditProfileActivity.this,"Sem ligação ao servidor", Toast.LENGTH_SHORT).show();
                    }
                });

            }else {
                Toast.makeText(EditProfileActivity.this,"Password diferente", Toast.LENGTH_SHORT).show();
            }

        }
    });
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle("Editar dados de perfil");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
}
}
