/*
 * Shows one category's quotes as cards of the modello_categoria layout, using three parallel lists
 * owned by the caller: quote text, author and image URL. Each row shows the quote and author, and
 * loads the image with Picasso when any image URLs exist. A tap on the quote text is reported to
 * the registered listener as the row's adapter position.
 */
package selvetec.frasicelebri;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CategoriaAdapter extends RecyclerView.Adapter<CategoriaAdapter.ViewHolder> {
    //array
    ArrayList<String> frase=new ArrayList<>();
    ArrayList<String> autore=new ArrayList<>();
    ArrayList<String> image=new ArrayList<>();
    //context
    Context context;
    //callback

    public interface onItemClickListener{
        void onItemClick(int position);
    }
    /**
     * Captured by each ViewHolder when it is created. The listener must therefore be set before
     * rows are created; holders made earlier keep a null listener and ignore taps.
     */
    private onItemClickListener mListener;
    public void setOnItemClickListener(onItemClickListener listener){
        mListener=listener;
    }


    /**
     * Stores the caller's lists as they are. The row count comes from frase, so autore, and image
     * when it is not empty, need an entry at every index of frase.
     */
    public CategoriaAdapter(ArrayList<String>frase,ArrayList<String>autore,ArrayList<String>image,Context context){
        this.frase=frase;
        this.autore=autore;
        this.image=image;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.
                from(parent.getContext())
                .inflate(R.layout.modello_categoria,parent,false);
        return new ViewHolder(view,mListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,int position) {
    //inizializzo gli elementi della lista
        holder.frasetv.setText(String.valueOf(frase.get(position)));
        // String.valueOf shows a null element as the text "null" instead of failing.
        holder.autoretv.setText(String.valueOf(autore.get(position)));
        //se ci sono immagini
        if(!image.isEmpty()){
            //carico l'imagine con picasso
            Picasso.get().load(String.valueOf(image.get(position))).into(holder.imageiv);
        }
    }
    @Override
    public int getItemCount() {
        return frase.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        CardView cardView,cw;
        TextView frasetv,autoretv;
        ImageView imageiv;

    public  ViewHolder(View itemView,onItemClickListener listener){
        super(itemView);
        //definisco gli elementi della lista
        cardView=itemView.findViewById(R.id.cardView);
        cw=itemView.findViewById(R.id.cw);
        frasetv=itemView.findViewById(R.id.frase);
        autoretv=itemView.findViewById(R.id.autore);
        imageiv=itemView.findViewById(R.id.image);
        // Only the quote text responds to taps, not the whole card.
        frasetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //controllo se è stato impostato un listener
                if(listener!=null){
                    //controllo se la posizione dell'item è valida
                    int position=getAdapterPosition();
                    // Filters out NO_POSITION, which comes back when the row is being removed or
                    // the data changed before layout.
                    if (position!=RecyclerView.NO_POSITION){
                        listener.onItemClick(position);
                        //faccio funzionare la callback
                    }
                }
            }
        });
        }
    }
}
