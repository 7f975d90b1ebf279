/*
 * Shows a splash screen that applies the saved light or dark theme, plays a sound, starts three
 * animations and loads two Firestore collections into the shared static lists. getDataFromDB must
 * run before IniziaIntent, because it creates the intent that IniziaIntent fills and hands to the
 * button. The queries answer asynchronously after onCreate has returned. Whichever callback
 * finishes second enables the button, and only if the other collection's list already has data.
 * Tapping the button closes the splash and opens MainActivity with the six lists attached as
 * extras.
 */
package selvetec.frasicelebri;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity {

    /**
     * These lists are static, so they outlive the activity. Each Firestore callback empties its own
     * lists before it fills them again, after onCreate has returned.
     */
    public static ArrayList<String> titolo = new ArrayList<>();
    public static ArrayList<String> image = new ArrayList<>();
    public static ArrayList<String> id = new ArrayList<>();
    public static ArrayList<String> frasetendenza = new ArrayList<>();
    public static ArrayList<String> autoretendenza = new ArrayList<>();
    public static ArrayList<String> imagetendenza = new ArrayList<>();
    TextView caricamentofrasi;
    Intent intent;
    FirebaseFirestore db;
    boolean isDark;
    SharedPreferences dark;
    ImageView paracadute;
    Button entra;
    MediaPlayer mp;

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the default night mode is already set when the activity
        // is created and its layout is inflated.
        SetTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        FirebaseApp.initializeApp(SplashActivity.this);
        // The player is released in onDestroy, so the sound can play only while this activity
        // exists.
        mp = MediaPlayer.create(getApplicationContext(), R.raw.splashsound);
        mp.start();

        caricamentofrasi = findViewById(R.id.textView);

        Animation splashanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_scale);
        caricamentofrasi.setAnimation( splashanim);
        entra = findViewById(R.id.inizia);
        // Stays disabled until both queries have brought at least one document, so an empty or
        // failed query leaves the button off.
        entra.setEnabled(false);
        paracadute = findViewById(R.id.pc);
        Animation cadutaanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_transition_animation_from_top);
        paracadute.setAnimation(cadutaanim);
        Animation bottoneanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_transition_from_bottom);
        entra.setAnimation(bottoneanim);

        getDataFromDB();
        IniziaIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.release();
    }

    /**
     * A missing "isDark" key defaults to false, so a fresh install starts in light mode; the
     * chosen mode applies app-wide through AppCompatDelegate.
     */
    void SetTheme() {
        dark = getSharedPreferences("Theme", MODE_PRIVATE);
        isDark = dark.getBoolean("isDark", false);
        if (!isDark) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    private void getDataFromDB() {

        //riferimento alla seconda attività
        intent = new Intent(getApplicationContext(), MainActivity.class);

            db =  FirebaseFirestore.getInstance();
            db.collection("categorie")
                    //specifico l'ordine in cui si vogliono ricevere le informazioni
                    .orderBy("posizione", Query.Direction.ASCENDING)
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        //richiedo i dati al database e li elaboro quando li ricevo
                        @Override
                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                            // On failure the static lists keep whatever an earlier load left in
                            // them, and this callback does not enable the button.
                            if (task.isSuccessful()) {
                                titolo.clear();
                                image.clear();
                                id.clear();
                                // Documents come back sorted by "posizione" ascending, so titolo,
                                // image and id stay index-aligned. For example, index 0 in all
                                // three lists belongs to the lowest position. A missing field
                                // becomes the text "null" through String.valueOf.
                                for (QueryDocumentSnapshot document : task.getResult()) {
                                    Log.d("datta", document.getId() + " => " + document.getData());
                                    titolo.add(String.valueOf(document.get("titolo")));
                                    image.add(String.valueOf(document.get("image")));
                                    id.add(document.getId());
                                    Log.d("id", id.get(0));
                                }
                                // This check covers the case where the "tendenze" query finished
                                // first. If that query is still running, its own loop enables the
                                // button later instead.
                                if (!frasetendenza.isEmpty()) {
                                    entra.setEnabled(true);
                                    caricamentofrasi.setText("Fatto!");
                                }
                            } else {
                                Log.w("data", "Error getting documents.", task.getException());
                            }
                        }
                    });

            // No ordering is requested here. Each document adds one entry to each of the three
            // lists, so the same index refers to the same document across frasetendenza,
            // autoretendenza and imagetendenza.
            db.collection("tendenze").get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                            if (task.isSuccessful()) {
                                // Clearing before refilling stops a second launch of the splash
                                // from appending duplicates to the static lists, which outlive the
                                // activity.
                                frasetendenza.clear();
                                autoretendenza.clear();
                                imagetendenza.clear();
                                for (QueryDocumentSnapshot document : task.getResult()) {
                                    Log.d("dati", document.getId() + " => " + document.getData());
                                    frasetendenza.add(String.valueOf(document.get("frase")));
                                    autoretendenza.add(String.valueOf(document.get("autore")));
                                    imagetendenza.add(String.valueOf(document.get("image")));

                                    // Sits inside the loop and repeats for each document; one
                                    // document is enough, once the categories are there too.
                                    if (!titolo.isEmpty()) {
                                        entra.setEnabled(true);
                                        caricamentofrasi.setText("Fatto!");
                                    }
                                }
                            } else {
                                // A failed query leaves the button disabled unless an earlier load
                                // had already enabled it in this same activity.
                                Log.w("dati", "Error getting documents.", task.getException());
                            }
                        }
                    });

    }

    /**
     * Relies on the intent created in getDataFromDB; calling this first would hit a null intent.
     * The lists are attached here, before either Firestore callback can have run.
     */
    private void IniziaIntent() {

        intent.putExtra("titolo", titolo);
        intent.putExtra("image", image);
        intent.putExtra("id", id);
        intent.putExtra("frasetendenza", frasetendenza);
        intent.putExtra("autoretendenza", autoretendenza);
        intent.putExtra("imagetendenza", imagetendenza);

        entra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing before starting MainActivity removes the splash from the back stack,
                // so pressing Back there does not return here.
                finish();
                startActivity(intent);
                // Replaces the default activity transition with a fade-in of MainActivity and a
                // fade-out of the splash.
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            }
        });
    }
}
