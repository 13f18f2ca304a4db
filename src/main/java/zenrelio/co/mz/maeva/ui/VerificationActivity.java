/*
 * Loads today's movement records for the stored user from the server and lists them in a vertical
 * RecyclerView. onCreate sets up the toolbar and preferences, starts the request through
 * getVerifications, then configures the list. The Retrofit callback later hides the progress bar
 * and either attaches a VerificationAdapter over the response body or shows an error toast.
 */
package zenrelio.co.mz.maeva.ui;

import adapter.VerificationAdapter;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;
import api.ApiService;

import zenrelio.co.mz.maeva.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import model.RespostaMovimento;

import preference.UserPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerificationActivity extends AppCompatActivity {
    List<RespostaMovimento> verificacaoList = new ArrayList<>();
    UserPreference userPreference;
    RecyclerView recyclerView;
    VerificationAdapter verificationAdapter;
    private ProgressBar progressBarVer;
    private Toolbar toolbar_verification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);

        toolbar_verification = findViewById(R.id.toolbar_verification);
        progressBarVer = findViewById(R.id.progressBarVer);
        setSupportActionBar(toolbar_verification);
        getSupportActionBar().setTitle("Verificação");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        userPreference = new UserPreference(this);

        // Called before recyclerView is looked up. This works because the enqueued callback runs
        // later on the main thread, after onCreate has finished.
        getVerifications();

        recyclerView = findViewById(R.id.rv_verificacao);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setReverseLayout(false);

        recyclerView.setLayoutManager(linearLayoutManager);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.verification_menu, menu);
        return true;
    }

    public void getVerifications(){
    progressBarVer.setVisibility(View.VISIBLE);

        ApiInterface apiInterface = ApiService.getClient().create(ApiInterface.class);

        // Builds today's date as yyyy-MM-dd by formatting it day-first and reversing the parts. At
        // 07-03-2024 14:22:10 the date part 07-03-2024 becomes 2024-03-07.
        SimpleDateFormat dfDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String dateFormat = dfDate.format(new Date()).split(" ")[0];
        String[] splits = dateFormat.split("-");
        dateFormat = splits[2]+"-"+splits[1]+"-"+splits[0];
        // The second query argument is that date with the fixed time 06:00:50 appended, and the
        // third is the bare date, for example 2024-03-07 06:00:50 and 2024-03-07.
        String dateS = dateFormat + " 06:00:50";
        Log.d(dateS, dateFormat);

        Call<ArrayList<RespostaMovimento>> call = apiInterface.getMovimentos(userPreference.getUser().getId(),dateS,dateFormat);
        call.enqueue(new Callback<ArrayList<RespostaMovimento>>() {
            @Override
            public void onResponse(Call<ArrayList<RespostaMovimento>> call, Response<ArrayList<RespostaMovimento>> response) {
                // On an error status the progress bar is hidden and no adapter is set.
                if(response.isSuccessful()){
                    progressBarVer.setVisibility(View.INVISIBLE);
                    // The response body is passed straight to the adapter, so the list shows
                    // exactly what the server returned for this call.
                    verificationAdapter = new VerificationAdapter(response.body(),VerificationActivity.this);
                    recyclerView.setAdapter(verificationAdapter);

                }else {
                    progressBarVer.setVisibility(View.INVISIBLE);
                    Toast.makeText(VerificationActivity.this, "Erro ao carregar os movimentos", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<RespostaMovimento>> call, Throwable t)
            {
                Log.d("Staff failed", t.toString());
                progressBarVer.setVisibility(View.INVISIBLE);
                Toast.makeText(VerificationActivity.this, "Sem ligação ao servidor", Toast.LENGTH_SHORT).show();
            }
        });

    }










}
