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

public class TendenzaAdapter extends RecyclerView.Adapter<TendenzaAdapter.ViewHolder>{

    //array che ha il compito di tenere tracia di tutte le informazioni che saranno mostrate all'interno della recyclerview
    ArrayList<String> frasetendenze = new ArrayList<>();
    ArrayList<String> autoretendenze = new ArrayList<>();
    ArrayList<String> imagetendenze = new ArrayList<>();
    Context contexttendenze;

    //creo un'interfaccia che gestisca l'evento del click
    private onTendenzeClickListener mListener;

    //costruttore di tendenzaadapter
    public TendenzaAdapter(ArrayList<String> frasetendenze, ArrayList<String> autoretendenze, ArrayList<String> imagetendenze, Context contexttendenze) {
        //le informazioni prese da mainactivity vengono "distrubuite" alle varie view
        this.frasetendenze = frasetendenze;
        // The lists are kept by reference, not copied, so later changes to them show here once the
        // adapter is notified.
        this.autoretendenze = autoretendenze;
        this.imagetendenze = imagetendenze;
        this.contexttendenze = contexttendenze;
    }

    public void setOnItemClickListener(onTendenzeClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Collega l'adattatore al modello/layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.modello_tendenze, parent, false);
        // The listener is read when the holder is built, so setOnItemClickListener must be called
        // before rows are created; later calls don't reach existing holders.
        return new ViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Position indexes all three lists, so the autore and image lists must be at least as long
        // as the frasi list, which alone sets the count. The logo is used only when the image list
        // is entirely empty.
        holder.frasetvtendenze.setText(String.valueOf(frasetendenze.get(position)));
        holder.autoretvtendenze.setText(String.valueOf(autoretendenze.get(position)));

        //nel caso in cui non ci sia l'immagine si mette il logo
        if(imagetendenze.isEmpty()){
            holder.imageivtendenze.setImageResource(R.drawable.ic_launcher_foreground);
        }
        //se c'è l'immagine la carico
        else{
            //carico l'immagine presa da firestore
            Picasso.get().load(String.valueOf(imagetendenze.get(position))).into(holder.imageivtendenze);
        }
    }

    @Override
    public int getItemCount() {
        //numero degli elementi da mostrare
        if (frasetendenze == null) {
            frasetendenze = new ArrayList<>();
        }
        // Only the frasi list decides the item count; a null list becomes empty and gives zero
        // items.
        return frasetendenze.size();
    }

    //contiene le view di un singolo elemento della recyclerview
    public class ViewHolder extends RecyclerView.ViewHolder {

        //tutte le view della recycler view
        TextView frasetvtendenze;
        TextView autoretvtendenze;
        ImageView imageivtendenze;
        CardView cardtendenze;

        //dichiaro la cardview
        CardView cardtendenzeimg;

        public ViewHolder(View itemView, final onTendenzeClickListener listener) {
            super(itemView);

            // Individua la TextView nel modello/layout
            frasetvtendenze = itemView.findViewById(R.id.frasetendenza);
            autoretvtendenze = itemView.findViewById(R.id.autoretendenza);

            imageivtendenze= itemView.findViewById(R.id.imagetendenza);
            cardtendenze= itemView.findViewById(R.id.cardtendenze);
            cardtendenzeimg = itemView.findViewById(R.id.cardtendenzeimg);



            //listener quando si clicca una singola view della recyclerview
            frasetvtendenze.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only taps on the quote text reach the listener; the cards and image have no
                    // click handling here.
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // A holder that is being removed or not yet laid out reports NO_POSITION;
                        // skipping it keeps -1 away from the listener.
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }

    public interface onTendenzeClickListener {
        void onItemClick(int position);
    }
}
