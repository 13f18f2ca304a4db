/*
 * Shows a list of comments in a RecyclerView, where each row is either a text comment or an audio
 * comment with a seek bar and play button. Rows are inflated once in onCreateViewHolder and filled
 * by position in onBindViewHolder. The single click listener given to the constructor is shared by
 * every play button, which carries its row's position through the view id and tag set during
 * binding.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import zenrelio.co.mz.maeva.R;

import java.util.List;

import model.Comentario;

public class ComentarioAdapter extends RecyclerView.Adapter<ComentarioAdapter.ComentarioViewHolder> {

    private Context context;
    /**
     * Public and read by position on every bind, so after changing it the caller has to notify the
     * adapter to keep the rows in step.
     */
    public List<Comentario> comentarioList;
    private LayoutInflater layoutInflater;
    /**
     * Supplied by the caller and attached to the play button of each audio row; text rows never
     * get it.
     */
    private View.OnClickListener onClickListener;

    public ComentarioAdapter(List<Comentario> comentarioList, Context context, View.OnClickListener onClickListener) {
        this.comentarioList = comentarioList;
        this.context = context;
        // The inflater is taken from the given context once and reused for every row that is
        // created.
        layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ComentarioViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_coment_rv, parent, false);
        return new ComentarioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ComentarioViewHolder holder, final int position) {


        // No audio means a text comment, so the seek bar and play button are hidden and only the
        // text is shown. A recycled row may come from the other kind, so each shows its own views.
        if (comentarioList.get(position).getAudio() == null){
            holder.seekBar.setVisibility(View.GONE);
            holder.btn_play.setVisibility(View.GONE);
            holder.mensagem.setVisibility(View.VISIBLE);
            holder.mensagem.setText(comentarioList.get(position).getComentario());
        }else {
            holder.mensagem.setVisibility(View.GONE);
            holder.seekBar.setVisibility(View.VISIBLE);
            holder.btn_play.setVisibility(View.VISIBLE);
            // Both views get the row position as their id, so for position 3 the seek bar and
            // button both have id 3.
            holder.seekBar.setId(position);
            holder.btn_play.setId(position);
            holder.btn_play.setOnClickListener(onClickListener);

            // the click listener reads the item position from the tag
            Comentario comentario = new Comentario();
            comentario.setPosition(position);

            holder.btn_play.setTag(comentario);
        }

    }

    @Override
    public int getItemCount() {
        return comentarioList.size();
    }

    public class ComentarioViewHolder extends RecyclerView.ViewHolder {
        public TextView mensagem,apagarmsg,apagarvn;
        public SeekBar seekBar;
        public ImageButton btn_play;


        public ComentarioViewHolder(@NonNull View itemView) {
            super(itemView);

            mensagem = itemView.findViewById(R.id.tv_coment);
            seekBar =  itemView.findViewById(R.id.seekBar2);
            btn_play = itemView.findViewById(R.id.btn_play_vn);

        }
    }
}
