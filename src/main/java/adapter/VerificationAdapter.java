package adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiInterface;
import api.ApiService;

import zenrelio.co.mz.maeva.R;
import zenrelio.co.mz.maeva.ui.VerificationDetailsActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import model.Confirm_moviment;
import model.DetailsVerifications;
import model.RespostaMovimento;

import preference.UserPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerificationAdapter extends RecyclerView.Adapter<VerificationAdapter.VerificationViewHolder> {


    private Context context;
    private List<RespostaMovimento> verificacaoList;
    private LayoutInflater layoutInflater;
    private UserPreference userPreference;
    /**
     * Last status picked in the edit dialog: 2 for dispensed, 0 for absence, 1 for present. It
     * starts at 0 and keeps its value from one dialog to the next.
     */
    private int state;

    public VerificationAdapter(List<RespostaMovimento> verificacaoList, Context context) {
        this.verificacaoList = verificacaoList;
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }


    @NonNull
    @Override
    public VerificationAdapter.VerificationViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_rv_verificacao, parent, false);
        return new VerificationViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final VerificationAdapter.VerificationViewHolder holder, final int position) {

        // A new UserPreference is made on every bind and stored in the field that the row click
        // listener later uses.
        userPreference = new UserPreference(context);
        holder.nome_departamento.setText(verificacaoList.get(position).getEmployee().getDepartamento().getNome_departamento());
        holder.nome_trabalhador.setText(verificacaoList.get(position).getEmployee().getName());

        String value = verificacaoList.get(position).getDate();
        // The input has to match yyyy-MM-dd HH:mm:ss.SSS. It is rewritten as dd-MM-yyyy HH:mm,
        // which drops the seconds and milliseconds, and both time views show the same result.
        DateFormat formatstrings = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);

        try {
            Date date = formatstrings.parse(value);
            SimpleDateFormat datetime  = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);
            String datetimeNewFormat = datetime.format(date);
            holder.hora_entrada.setText(datetimeNewFormat);
            holder.hora_finger.setText(datetimeNewFormat);
        }catch (ParseException e){
            e.printStackTrace();
        }
        // Status codes: 1 shows SIM with the present colour, 0 shows Nao with the absence colour,
        // 3 is not verified and 2 is dispensed. Any other value leaves the text and background as
        // they were.
        if (verificacaoList.get(position).getVerified()==1){
            holder.status_verificacao.setText("SIM");
            holder.linearLayout.setBackgroundResource(R.color.colorPresent);
        }else if (verificacaoList.get(position).getVerified()==0){
            holder.status_verificacao.setText("Nao");
            holder.linearLayout.setBackgroundResource(R.color.colorAbsence);
        }else if (verificacaoList.get(position).getVerified()==3){
            holder.status_verificacao.setText("Nao Verificado");
            holder.linearLayout.setBackgroundResource(R.color.colorNotVerified);
        }else if (verificacaoList.get(position).getVerified()==2){
            holder.status_verificacao.setText("Dispensado");
            holder.linearLayout.setBackgroundResource(R.color.colorDispensed);
        }

        // Only status 1 gets the sync icon; every other status, including 2 and 3, gets the home
        // icon.
        if (verificacaoList.get(position).getVerified()==1){
            holder.tipo_departamento.setBackgroundResource(R.drawable.ic_baseline_sync_alt_24);
        }else {
            holder.tipo_departamento.setBackgroundResource(R.drawable.ic_baseline_home_24);
        }
          // The listener captures the bind position and reads the list again at click time, so it
          // uses the list's contents as they are then.
          holder.itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  RespostaMovimento verificacao = verificacaoList.get(position);
                  DetailsVerifications detailsVerifications = new DetailsVerifications();
                  userPreference.putMoviment_id(verificacaoList.get(position).getIdMoviments());
                  detailsVerifications.setEstado(verificacaoList.get(position).getVerified());
                  detailsVerifications.setName(verificacaoList.get(position).getEmployee().getName());
                  // The schedule label is "E-" followed by element 1 of the profile name split
                  // with an empty pattern.
                  detailsVerifications.setEscala("E-"+verificacaoList.get(position).getEmployee().getProfile().getName().split("")[1]);

                  Bundle bundle = new Bundle();
                  bundle.putSerializable("KEY", detailsVerifications);
                  // The summary travels as a serializable extra under "KEY", while the movement id
                  // goes through UserPreference instead.
                  context.startActivity(new Intent(context, VerificationDetailsActivity.class).putExtras(bundle));
              }
          });



        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_popup_texto(verificacaoList.get(position).getIdMoviments());
            }
        });
    }
    @Override
    public int getItemCount() {
        return verificacaoList.size();
    }

    public class VerificationViewHolder extends RecyclerView.ViewHolder {
        private TextView nome_trabalhador;
        private TextView status_verificacao;
        private TextView tipo_departamento;
        private TextView hora_entrada;
        private TextView hora_finger;
        private TextView nome_departamento;
        private TextView tv_edit;
        LinearLayout linearLayout;


        public VerificationViewHolder(@NonNull View itemView) {
            super(itemView);

            nome_trabalhador = itemView.findViewById(R.id.tv_nome_trabalhador);
            hora_entrada = itemView.findViewById(R.id.tv_hora_entrada);
            status_verificacao = itemView.findViewById(R.id.tv_resposta_presenca);
            hora_finger = itemView.findViewById(R.id.tv_hora_marcacao);
            nome_departamento = itemView.findViewById(R.id.tv_nome_departamento);
            tipo_departamento = itemView.findViewById(R.id.tv_dep_origem);
            linearLayout = itemView.findViewById(R.id.layout_left_color);
           tv_edit = itemView.findViewById(R.id.tv_edit);

        }
    }



    /**
     * Builds and shows a dialog with a radio group. Sim sends the current state for the given
     * movement id to the server, and Nao just closes the dialog.
     */
    public void show_popup_texto(String moviment_id){

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        @SuppressLint("InflateParams") View v =  LayoutInflater.from(context).inflate(R.layout.dialog_verificacao,null);
        builder.setView(v);

        builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The state field is read when Sim is pressed, not when the dialog opens.
                        confirm_moviment(moviment_id,state);
                        dialog.cancel();
                    }
                    })
                .setNegativeButton("Nao", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();


        final AlertDialog alertDialog = builder.create();
        // The buttons are recoloured in onShow because getButton returns them only once the dialog
        // has been set up.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        });

        alertDialog.show();
        // The radio group is looked up after show(), once the inflated layout is part of the
        // dialog.
        RadioGroup radioGroup = alertDialog.findViewById(R.id.radio_group);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each radio id maps to the status code the server receives; any id not listed
                // here leaves state unchanged.
                if (checkedId ==R.id.rb_dispensado){
                    state = 2;
                }else if (checkedId ==R.id.rb_falta){
                    state = 0;
                }else if (checkedId ==R.id.rd_presente){
                    state = 1;
                }
            }
        });
    }




    /**
     * Sends the chosen status asynchronously with Retrofit. Both callbacks only log, so the list
     * and its rows are not updated after the server answers.
     */
    public void confirm_moviment(String moviment_id, int state){
        ApiInterface apiInterface = ApiService.getClient().create(ApiInterface.class);
        Call<Confirm_moviment> call = apiInterface.confirmMoviment(moviment_id,state);
        call.enqueue(new Callback<Confirm_moviment>() {
            @Override
            public void onResponse(Call<Confirm_moviment> call, Response<Confirm_moviment> response) {
                if (response.isSuccessful()) {

                    Log.d("Confirmacao", "entrou");

                }
            }

            @Override
            public void onFailure(Call<Confirm_moviment> call, Throwable t) {
                Log.d("Staff failed", t.toString());
            }
        });
    }


}
