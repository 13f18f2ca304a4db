package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import zenrelio.co.mz.maeva.R;

import java.util.List;

import model.Report;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.AdapterViewHolder> {
    Context ctx;
    List<Report> reportList;





    public ReportAdapter(Context ctx, List<Report> reportList) {
        this.ctx = ctx;
        this.reportList = reportList;
    }


    @NonNull
    @Override
    public AdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is replaced by the parent's context each time a holder is created, so the
        // one passed to the constructor is used only until the first row is made.
        ctx = parent.getContext();

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_report,parent,false);
        return new AdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterViewHolder holder, int position) {

        Report report = reportList.get(position);


        holder.id_report.setText(report.getIdMoviments());
        holder.nane_report.setText(report.getEmployee().getName());
        holder.rp_report.setText(report.getEmployee().getDepartamento().getNome_departamento());
        holder.det_report.setText(report.getMoviment().getName());
        // The date string is split at fixed positions: characters 0 to 9 give the date and 11 to
        // 18 the time, matching a yyyy-MM-dd HH:mm:ss layout. A string shorter than 19 characters
        // throws StringIndexOutOfBoundsException.
        holder.rt_date.setText(report.getDate().substring(0, 10));
        holder.rp_time.setText(report.getDate().substring(11, 19));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data has arrived.
        return reportList!=null? reportList.size(): 0;
    }


    public class AdapterViewHolder extends  RecyclerView.ViewHolder{

        TextView id_report,nane_report, rp_report,atraso_report,info_report,det_report,rt_date,rp_time;

        public  AdapterViewHolder(View view){
            super(view);


            id_report = view.findViewById(R.id.id_report);
            nane_report = view.findViewById(R.id.nane_report);
            rp_report = view.findViewById(R.id.rp_report);
            rt_date = view.findViewById(R.id.rt_date);
            det_report = view.findViewById(R.id.det_report);
            rp_time = view.findViewById(R.id.rp_time);



        }
    }
}
