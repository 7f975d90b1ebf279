package selvetec.frasicelebri;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home screen with two horizontal lists, categories and trending quotes, filled from lists passed
 * in the launching Intent. The trending list advances by itself on a timer.
 */
public class MainActivity extends AppCompatActivity {
//lista orizzantale della home
    RecyclerView listacategorie,listatendenze;
    /**
     * SetAdapter reassigns llm on every call. After getData it belongs to listatendenze, and both
     * the timer and the scroll listener depend on that.
     */
    LinearLayoutManager llm;
//adapter
    SlideHomeMenuAdapter adapter;
    TendenzaAdapter adaptertendenze;
//ARRAY
    ArrayList<String> titolo=new ArrayList<>();
    ArrayList<String> image=new ArrayList<>();
    /**
     * Parallel to titolo. The id at a position is sent to Categoria as the "categoria" extra.
     */
    ArrayList<String> id=new ArrayList<>();
    ArrayList<String> frasetendenza=new ArrayList<>();
    ArrayList<String> autoretendenza=new ArrayList<>();
    ArrayList<String> imagetendenza=new ArrayList<>();
//theme
    SharedPreferences dark;
    SharedPreferences.Editor editor;
    boolean isDark;
//fab
    FloatingActionButton fab;
//toolbar
    Toolbar toolbar;
//scroll tendenze
    Timer timer;
    /**
     * This is the next trending position to show. It is read on the timer thread and changed only
     * on the UI thread.
     */
    int cursor=0;
    //scrollview
    NestedScrollView layout;

//ad
private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate so the saved night mode applies to this inflation.
        SetTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //ad
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.bannermain);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        mAdView.loadAd(bannerRequest);
        //collegamenti al codice XML
        fab=findViewById(R.id.fabmain);
        layout=findViewById(R.id.activitymain_layout);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        listacategorie=findViewById(R.id.listahomepagecategorie);
        listatendenze=findViewById(R.id.listatendenze);
        //estraggo i dati dall'intent
        getData();
        //imposto il cambio tema sul fab
        ChangeTheme();
        // This keeps cursor in step with manual scrolling, so the timer continues from where the
        // user stopped.
        ChangeItemWithTimer(listatendenze);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //utilizzo il timer per il movimento automatico nella lista tendenze
        int maxCursor=listatendenze.getAdapter().getItemCount();
        timer=new Timer();
        // The first tick runs at once, then one every 8000 ms (8 seconds).
        timer.schedule(new TendenzeTimerTask(maxCursor),0,8000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(timer!=null){
            // A cancelled Timer cannot be scheduled again, which is why onStart always creates a
            // new one.
            timer.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //ad
        mInterstitialAd=new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mInterstitialAd.show();
            }
        });
    }
    //passaggio di dati da un'activity ad un altra tramite intent
    void getData(){
        // Every extra must be an ArrayList of String. An absent extra gives null.
        titolo=(ArrayList<String>) getIntent().getSerializableExtra("titolo");
        image=(ArrayList<String>) getIntent().getSerializableExtra("image");
        id=(ArrayList<String>) getIntent().getSerializableExtra("id");
        Log.d("datiricevuti",String.valueOf(titolo));
        frasetendenza=(ArrayList<String>) getIntent().getSerializableExtra("frasetendenza");
        autoretendenza=(ArrayList<String>)getIntent().getSerializableExtra("autoretendenza");
        imagetendenza=(ArrayList<String>)getIntent().getSerializableExtra("imagetendenza");
        //carico gli adapter
        UploadAdapter();
        SetAdapter(adapter,listacategorie);
        // listatendenze is set last so that llm ends up as its layout manager.
        SetAdapter(adaptertendenze,listatendenze);

        //faccio funzionare la CallBack, un metodo utile per passare l'azione da un bottone cliccabile da un activity all'altra
        adapter.setOnItemClickListener(new SlideHomeMenuAdapter.OnItemClickListener() {
           @Override
            public void OnItemClick(int position) {
            //con le callback prendo l'elemento cliccabile dell'adapter e inizio un intent in base all'elemento cliccato
            IniziaIntent(id.get(position));
            }
        });
        //riguarda la lista tendenze.
        adaptertendenze.setOnItemClickListener(new TendenzaAdapter.onTendenzeClickListener() {
            // Same copy logic as in Categoria: older clipboard below API 11, ClipData with a toast
            // from API 11 on.
            @Override
            public void onItemClick(int position) {
                //cliccando la frase viene copiata
                String textToCopy=frasetendenza.get(position);
                //metodo per copiare obsoleto
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setText(textToCopy);

                } else {
                    //metodo per copiare attuale
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Text", textToCopy);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getApplicationContext(), "Frase copiata negli appunti", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Writes today's date in the default locale's medium format.
     */
    private void setDate(TextView dateTv) {
        final Calendar calendar = Calendar.getInstance();
        String currentDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime());
        dateTv.setText(currentDate);
    }

    private void IniziaIntent(String categoria){
        //codice per aprire un activity con dei dati ricevuti
        Intent in=new Intent(MainActivity.this,Categoria.class);
        // The key "categoria" must match the one Categoria reads.
        in.putExtra("categoria",categoria);
        startActivity(in);
    }
    //inizializzo adapter
    public void UploadAdapter(){
        //lista tendenze
        adaptertendenze=new TendenzaAdapter(frasetendenza,autoretendenza,imagetendenza,getApplicationContext());
        //lista categorie
        adapter=new SlideHomeMenuAdapter(titolo,image,id,getApplicationContext());
    }
    //assegno l'adapter e creo un layout manager adatto
    private void SetAdapter(RecyclerView.Adapter adapter, RecyclerView lista){
        lista.setAdapter(adapter);
        llm=new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        lista.setLayoutManager(llm);
        lista.setHasFixedSize(true);
        lista.setNestedScrollingEnabled(false);
    }
    //cotrollo per vedere se l'utente vuole il tema chiaro o il tema scuro
    void SetTheme(){
        // Same file and key as Categoria, so the chosen theme holds on both screens. Missing means
        // light.
        dark=getSharedPreferences("Theme",MODE_PRIVATE);
        isDark=dark.getBoolean("isDark",false);
        //di default il tema è chiaro
        if(!isDark){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }else {
        //tema scuro
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }
    //cambio tema cliccando sul fab
    void ChangeTheme(){
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isDark){
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    editor=dark.edit();
                    editor.putBoolean("isDark",false);
                    // apply saves asynchronously, and the night mode change has already taken
                    // effect by then.
                    editor.apply();
                }else{
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    editor=dark.edit();
                    editor.putBoolean("isDark",true);
                    editor.apply();
                }
            }
        });
    }
    //Scorrimento della lista tendenze
    void ChangeItemWithTimer(RecyclerView recyclerView){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    // Only when scrolling stops, the cursor jumps to the last, even partly,
                    // visible item.
                    cursor=llm.findLastVisibleItemPosition();
                }
            }
        });
    }
    //timer
    class TendenzeTimerTask extends TimerTask{
        /**
         * Item count of the trending list, taken in onStart.
         */
        final int count;
        TendenzeTimerTask(int count) {
            this.count = count;
        }

        @Override
        public void run() {
            // Runs on the timer thread, while the scroll, the increment and the reset run on the
            // UI thread, like the scroll listener. With count 5, ticks show 0 to 4, and the next
            // tick shows 0 again. With count 0 it never scrolls.
            if(cursor<count){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // scrollToPosition jumps without animation and only brings the item into
                        // view.
                        llm.scrollToPosition(cursor);
                        cursor++;
                        if(cursor>=count){
                            cursor=0;
                        }
                    }
                });
            }
        }
    }
}
