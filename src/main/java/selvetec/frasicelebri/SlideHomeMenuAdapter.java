/*
 * Fills a horizontal strip of category cards on the home screen from three parallel lists: titles,
 * image URLs and ids. Each card shows its title in upper case and loads its image with Picasso, or
 * shows a default drawable when no images exist. A tap on a card sends its position to the
 * listener; MainActivity uses that position to look up the id and open Categoria.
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

public class SlideHomeMenuAdapter  extends RecyclerView.Adapter<SlideHomeMenuAdapter.ViewHolder> {
    //Array
    ArrayList<String> titolo=new ArrayList<>();
    ArrayList<String> image=new ArrayList<>();
    ArrayList<String> id=new ArrayList<>();
//context
    Context context;
//callback
    public interface OnItemClickListener{
        void OnItemClick(int position);
    }

    /**
     * Handed to each ViewHolder when it is created, so a listener set later only reaches holders
     * created afterwards.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener=listener;
    }
//constructor

    public SlideHomeMenuAdapter(ArrayList<String>titolo, ArrayList<String>image, ArrayList<String>id, Context context){
        // The lists are kept by reference. titolo sets the row count, so image (when not empty)
        // and id need an entry at every position.
        this.titolo=titolo;
        this.image=image;
        this.id=id;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.
                from(parent.getContext())
                .inflate(R.layout.modello_slidehomemenu,parent,false);
        return new ViewHolder(view,mListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,int position) {
    //definiamo gli elementi della lista
        holder.titolotv.setText(String.valueOf(titolo.get(position)).toUpperCase());
        //se non ci sono immagini uso quella di default
        if(image.isEmpty()){
            // With an empty image list every card shows this drawable, so image URLs are optional
            // as a whole but not per card.
            holder.imageiv.setImageResource(R.drawable.ic_launcher_foreground);
        }else{
            //carico l'immagine con picasso
            Picasso.get().load(String.valueOf(image.get(position))).into(holder.imageiv);
        }
    }
//controllo per sapere quanto è lunga la lista
    @Override
    public int getItemCount() {
        // MainActivity gets titolo from getSerializableExtra, which returns null when the extra is
        // missing. Swapping it for an empty list gives a count of 0 and an empty strip.
        if(titolo==null){
            titolo=new ArrayList<>();
        }
        return titolo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        CardView cardView;
        TextView titolotv;
        ImageView imageiv;

    public  ViewHolder(View itemView,OnItemClickListener listener){
        super(itemView);
        //definisco gli elementi cliccabili
        cardView=itemView.findViewById(R.id.cardcategoria);
        titolotv=itemView.findViewById(R.id.textcategoria);
        imageiv=itemView.findViewById(R.id.imagecategoria);
            // The whole card is clickable, unlike CategoriaAdapter, where only the quote text is.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                       int position=getAdapterPosition();
                        listener.OnItemClick(position);
                    }
                }
            });
        }
    }

}
