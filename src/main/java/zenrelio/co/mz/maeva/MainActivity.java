/*
 * Shows the home screen. onCreate reads the stored user's departments once and hands them to a
 * grid, then wires four buttons that each start one screen on top of the home.
 */
package zenrelio.co.mz.maeva;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DepartamentoAdapter;

import model.AutoFitGridLayoutManager;

import preference.UserPreference;

import zenrelio.co.mz.maeva.ui.RequestReportActivity;
import zenrelio.co.mz.maeva.ui.TransferEmployeeActivity;
import zenrelio.co.mz.maeva.ui.VerificationActivity;

/**
 * The home: the signed-in user's departments in a grid, and a button for each screen.
 */
public class MainActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private UserPreference userPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        userPreference = new UserPreference(this);
        recyclerView = findViewById(R.id.rv_departamentos);
        recyclerView.setLayoutManager(new AutoFitGridLayoutManager(this, 300));
        // getUser() must return a signed-in user here, or getDepartments is called on null. The
        // list is shown in its stored order and is not reloaded while this activity lives.
        recyclerView.setAdapter(new DepartamentoAdapter(userPreference.getUser().getDepartments(), this));

        abrir(R.id.btn_verificacao, VerificationActivity.class);
        abrir(R.id.btn_relatorio, RequestReportActivity.class);
        abrir(R.id.btn_transferencia, TransferEmployeeActivity.class);
        abrir(R.id.btn_conta, ContaActivity.class);
    }

    /**
     * activity is final so the anonymous listener can capture it. Each click starts a new instance
     * of that screen and leaves the home beneath it.
     */
    private void abrir(int button, final Class<?> activity) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, activity));
            }
        });
    }
}
