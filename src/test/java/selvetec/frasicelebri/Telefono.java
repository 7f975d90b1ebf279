package selvetec.frasicelebri;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;

/**
 * The phone's part, which Robolectric plays here: what the system does for the app before its
 * screens run (the manifest's provider, media for the splash sound), and the way into the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Telefono {

    @Before
    public void accendi() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Robolectric.setupContentProvider(PicassoProvider.class);
        // SplashActivity's lists are static: each run of the app starts in a new process.
        for (List<String> lista : List.of(SplashActivity.titolo, SplashActivity.image, SplashActivity.id,
                SplashActivity.frasetendenza, SplashActivity.autoretendenza, SplashActivity.imagetendenza)) {
            lista.clear();
        }
    }

    /** Starts the launcher screen and lets the document store's answers arrive. */
    static ActivityController<SplashActivity> avvia() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    /** The Intent that the splash screen's button starts. */
    static Intent home() {
        try (ActivityController<SplashActivity> splash = avvia()) {
            splash.get().findViewById(R.id.inizia).performClick();
            return shadowOf(splash.get()).getNextStartedActivity();
        }
    }

    /** Taps the category at that position on the home screen and returns the Intent it starts. */
    static Intent apri(int position) {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home()).setup()) {
            shadowOf(getMainLooper()).idle();
            RecyclerView categorie = main.get().findViewById(R.id.listahomepagecategorie);
            categorie.findViewHolderForAdapterPosition(position).itemView.performClick();
            return shadowOf(main.get()).getNextStartedActivity();
        }
    }
}
