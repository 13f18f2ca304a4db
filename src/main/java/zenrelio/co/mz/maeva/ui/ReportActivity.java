/*
 * Opens a list of the stored user's movements within a date range. onCreate sets up the toolbar
 * and an empty list. getReport then asks the server for that range and, on a successful answer,
 * attaches a ReportAdapter over the records.
 */
package zenrelio.co.mz.maeva.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ReportAdapter;

import api.ApiInterface;
import api.ApiService;

import zenrelio.co.mz.maeva.R;

import java.util.List;

import model.Report;

import preference.UserPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the signed-in user's movements between the "date_min" and "date_max" extras.
 */
public class ReportActivity extends AppCompatActivity {
    private Toolbar toolbar_report;
    private RecyclerView recyclerView;
    private UserPreference userPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        toolbar_report = findViewById(R.id.toolbar_report);
        setSupportActionBar(toolbar_report);
        // setSupportActionBar has just run, so getSupportActionBar is not null here.
        getSupportActionBar().setTitle("Relatório");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.rv_report);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        userPreference = new UserPreference(this);
        // The two extras are passed on as given; a missing one arrives as null.
        getReport(getIntent().getStringExtra("date_min"), getIntent().getStringExtra("date_max"));
    }

    public void getReport(String date_min, String date_max) {
        ApiInterface apiInterface = ApiService.getClient().create(ApiInterface.class);
        // Needs a signed-in user, or getUser() returns null and getId throws.
        Call<List<Report>> call = apiInterface.getReport(userPreference.getUser().getId(), date_min, date_max);
        call.enqueue(new Callback<List<Report>>() {
            @Override
            public void onResponse(Call<List<Report>> call, Response<List<Report>> response) {
                // An unsuccessful answer leaves the list without an adapter, so it stays empty; a
                // failure is only logged.
                if (response.isSuccessful()) {
                    recyclerView.setAdapter(new ReportAdapter(ReportActivity.this, response.body()));
                }
            }

            @Override
            public void onFailure(Call<List<Report>> call, Throwable t) {
                Log.d("Staff failed", t.toString());
            }
        });
    }
}
