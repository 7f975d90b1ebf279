/*
 * Shows the quotes of one category, whose name comes in the "categoria" intent extra, in a
 * vertical list. The quotes are read once from Firestore at categorie/<categoria>/<categoria>,
 * sorted by "posizione". Each document fills three parallel lists that CategoriaAdapter displays,
 * and tapping a quote copies its text to the clipboard. The light or dark choice is read from the
 * "Theme" preferences before the activity is created, and the floating button flips and saves it.
 */
package selvetec.frasicelebri;

import android.content.ClipData;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public class Categoria extends AppCompatActivity {

    FirebaseFirestore db;
    RecyclerView listaconfrasi;
    //Array
    ArrayList<String> frase =new ArrayList<>();
    /**
     * Parallel lists: index i in frase, autore and image comes from the same Firestore document.
     * The adapter keeps these same list objects, so anything appended here shows once the rows are
     * bound.
     */
    ArrayList<String> autore=new ArrayList<>();
    ArrayList<String> image=new ArrayList<>();
    /**
     * Set from the intent extra in getDataFromDataBase; it is used both as the document id and as
     * the subcollection name.
     */
    String categoria;
    //adapter
    CategoriaAdapter adapter;
    //layount manager
    LinearLayoutManager llm;
    //Progressbar
    ProgressBar caricamento;
    //bottone
    FloatingActionButton fabCategoria;
    //constraintlagoutlayout
    ConstraintLayout categorielayout;
    //titolo della lista
    TextView titoloSuLista;
    //theme
    SharedPreferences dark;
    SharedPreferences.Editor editor;
    /**
     * Holds the value read by the last SetTheme call; the floating button's handler flips the mode
     * relative to it.
     */
    boolean isDark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Night mode is chosen before super.onCreate so the activity is built with the saved theme
        // from the start.
        SetTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoria);
        caricamento=findViewById(R.id.caricamento);
        fabCategoria=findViewById(R.id.fabmain);
        categorielayout=findViewById(R.id.categorialayout);
        //inizializza firebase
        FirebaseApp.initializeApp(this);
        //estrazione dati dal database
        getDataFromDataBase();
        // Needs fabCategoria, so it must run after the views are looked up.
        ChangeTheme();
    }
    /**
     * Starts an asynchronous query and returns at once; the lists, the adapter and the progress
     * bar are only touched later, in the completion listener.
     */
    private void getDataFromDataBase(){
        //prende data dell'intent
        categoria=getIntent().getStringExtra("categoria");
        //titolo sulla lista
        titoloSuLista=findViewById(R.id.titoloSuLista);
        // Upper-cases only the first letter, so "amore" shows as "Amore"; the extra must be
        // present and non-empty for substring(0,1) to work.
        titoloSuLista.setText(categoria.substring(0,1).toUpperCase()+categoria.substring(1));
        //istanzio la lista
        listaconfrasi=findViewById(R.id.listaconfrasi);
        //conessione istanza database
        db=FirebaseFirestore.getInstance();
        //interrogazione
        db.collection("categorie").document(categoria).collection(categoria).orderBy("posizione", Query.Direction.ASCENDING).get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        // The progress bar is hidden inside the loop, or on failure with a toast.
                        // When the query returns no documents, it stays visible over an empty list.
                        if (task.isSuccessful()) {
                            //se ottengo i dati
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                //estraggo i dati
                                Log.d("daticategoria", document.getId() + " => " + document.getData());
                                // String.valueOf turns a missing field into the text "null"
                                // instead of leaving a gap, so the three lists always stay the
                                // same length.
                                frase.add(String.valueOf(document.get("frase")));
                                autore.add(String.valueOf(document.get("autore")));
                                image.add(String.valueOf(document.get("image")));
                            //setto l'adapter utilizzando i dati ricevuti.
                                UploadAdapter();
                                // Runs once per document, so each pass attaches a fresh adapter
                                // over the shared lists. After the last document, the attached
                                // adapter covers every row and carries the click listener set just
                                // below.
                                SetAdapter(adapter, listaconfrasi);
                                caricamento.setVisibility(View.GONE);
                                //faccio funzionare il cardveiw cliccabile
                                adapter.setOnItemClickListener(new CategoriaAdapter.onItemClickListener() {
                                    // position indexes frase in the same order the adapter shows
                                    // the rows, so the tapped card's quote is the one copied.
                                    @Override
                                    public void onItemClick(int position) {
                                        //cliccando la frase si copia la frase.
                                        String textToCopy=frase.get(position);
                                        //se il telefono ha un android inferiore all'11
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                                            // Below API 11 the older text-only clipboard is used,
                                            // and no toast is shown on this path.
                                            android.text.ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                            clipboard.setText(textToCopy);
                                        //altrimenti migliore metodo per copiare quindi va utilizzato questo.
                                        } else {
                                            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                            // "Copied Text" is only the clip's label; the copied
                                            // content is textToCopy.
                                            ClipData clip = ClipData.newPlainText("Copied Text", textToCopy);
                                            clipboard.setPrimaryClip(clip);
                                            Toast.makeText(getApplicationContext(), "Frase copiata negli appunti", Toast.LENGTH_LONG).show();                                        }
                                    }
                                });
                            }
                        } else {
                            // On a failed query the lists stay empty and no adapter is attached;
                            // only the spinner is hidden and a toast is shown.
                            Log.w("dati", "Error getting documents.", task.getException());
                            caricamento.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), "Impossibile caricare le frasi", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
        //carico l'adapter
    public void UploadAdapter(){
        // The adapter is given the activity's own lists, not copies.
        adapter=new CategoriaAdapter(frase,autore,image,this);
    }
        //imposto l'adapter e il reletivevo layout manager
    private void SetAdapter(RecyclerView.Adapter adapter,RecyclerView lista){
        // Each call replaces llm, so the field always refers to the manager of the most recently
        // configured list.
        lista.setAdapter(adapter);
        llm=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lista.setLayoutManager(llm);
        // The row count only changes through the adapter, so the list's own size is kept fixed
        // while its items change.
        lista.setHasFixedSize(true);
        lista.setNestedScrollingEnabled(false);
    }
    //controllo della preferenza dell'utente riguardo al tema
    void SetTheme(){
        // MainActivity reads the same "Theme" file and "isDark" key, and a missing value means
        // the light theme.
        dark=getSharedPreferences("Theme",MODE_PRIVATE);
        isDark=dark.getBoolean("isDark",false);
        if(!isDark){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }
    //salvo la preferenza dell'utente riguardo al tema
    void ChangeTheme(){
        // Only registers the click handler; the theme changes when the button is pressed.
        fabCategoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press sets the opposite mode and stores it under "isDark". commit() writes
                // synchronously, so the new value is on disk before the handler returns.
                if(isDark){
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    editor=dark.edit();
                    editor.putBoolean("isDark",false);
                    editor.commit();
                }else{
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    editor=dark.edit();
                    editor.putBoolean("isDark",true);
                    editor.commit();
                }
            }
        });
    }
}
