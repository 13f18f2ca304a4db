/*
 * A non-empty stored LOGADO value means someone is signed in, so onCreate goes straight to the
 * home and never builds the form. Otherwise the login button posts the two fields. A good answer
 * stores the user and the username, then opens the home.
 */
package zenrelio.co.mz.maeva.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import api.ApiInterface;
import api.ApiService;

import zenrelio.co.mz.maeva.MainActivity;
import zenrelio.co.mz.maeva.R;

import model.LoginResponse;

import preference.UserPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs the user in through api/login and keeps the answer; a user already signed in goes
 * straight to the home.
 */
public class LoginActivity extends AppCompatActivity {
    private EditText et_username, et_password;
    private Button btn_login;
    private UserPreference userPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userPreference = new UserPreference(this);
        if (!userPreference.getLOGADO().isEmpty()) {
            abrirMain();
            // Returning before setContentView leaves the form's views uncreated.
            return;
        }
        setContentView(R.layout.activity_login);
        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        btn_login = findViewById(R.id.btn_login);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(et_username.getText().toString(), et_password.getText().toString());
            }
        });
    }

    public void login(String username, String password) {
        ApiInterface apiInterface = ApiService.getClient().create(ApiInterface.class);
        Call<LoginResponse> call = apiInterface.login(username, password);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // A non-2xx status or an empty body counts as wrong credentials; only a network
                // failure reaches onFailure.
                if (response.isSuccessful() && response.body() != null) {
                    // The user is stored before LOGADO, and both are stored before the home opens,
                    // since MainActivity reads the user in onCreate.
                    userPreference.putUser(response.body());
                    userPreference.putLogado(response.body().getUsername());
                    abrirMain();
                } else {
                    Toast.makeText(LoginActivity.this, "Username ou password errados", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Log.d("Staff failed", t.toString());
                // ApiService delivers callbacks on the main thread, so the toast can be shown here
                // directly.
                Toast.makeText(LoginActivity.this, "Sem ligação ao servidor", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void abrirMain() {
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        // finish removes the login screen from the back stack, so Back from the home does not
        // return to it.
        finish();
    }
}
