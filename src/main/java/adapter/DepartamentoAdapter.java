package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import zenrelio.co.mz.maeva.R;

import java.util.List;

import model.Department;

public class DepartamentoAdapter extends RecyclerView.Adapter<DepartamentoAdapter.DepartamentoViewHolder> {

    private Context context;
    /**
     * Public list read by position on every bind; getItemCount returns its size directly, so it
     * must not be null.
     */
    public List<Department> departamentoList;
    private LayoutInflater layoutInflater;

    public DepartamentoAdapter(List<Department> departamentoList, Context context) {
        this.departamentoList = departamentoList;
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public DepartamentoViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_rv_departamento, parent, false);
        return new DepartamentoViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull DepartamentoViewHolder holder, final int position) {
        // Only even positions (0, 2, 4 …) get the accent tint. Odd rows, which may be recycled
        // tinted rows, have it cleared.
        if(position % 2 == 0){
            holder.tv_departamento.setBackgroundTintList(context.getResources().getColorStateList(R.color.colorAccent) );
        }else {
            holder.tv_departamento.setBackgroundTintList(null);
        }
        // The name is set on every bind, so a recycled row never keeps the previous department's
        // text.
        holder.tv_departamento.setText(departamentoList.get(position).getNome_departamento());

    }

    @Override
    public int getItemCount() {
        return departamentoList.size();
    }

    public class DepartamentoViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_departamento;

        public DepartamentoViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder and reused whenever the row is recycled for another
            // position.
            tv_departamento = itemView.findViewById(R.id.tv_nome_departamento_rv_item);
        }
    }
}
