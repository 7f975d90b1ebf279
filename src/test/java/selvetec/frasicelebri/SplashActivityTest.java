/*
 * Tests the launcher screen. It plays the splash sound, queries the categories and the trending
 * quotes, and enables its button only when both have answered. Tapping the button finishes the
 * screen and hands the results to the home screen as parallel list extras. Because those lists are
 * static, running the screen twice must not repeat entries. Another test points the store at a
 * file with only trending quotes to check that the button waits for the categories too.
 */
package selvetec.frasicelebri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class SplashActivityTest extends Telefono {

    @Test
    public void startReadsTheStoreAndOpensTheHomeScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // The screen under test has to be the one the manifest marks as the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        try (ActivityController<SplashActivity> controller = avvia()) {
            SplashActivity splash = controller.get();
            // Telefono gives every sound 300 ms, and avvia advances the clock 2 s, so playback has
            // completed.
            assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(splash.mp).getState());
            assertEquals("Fatto!", ((TextView) splash.findViewById(R.id.textView)).getText().toString());
            assertTrue(splash.findViewById(R.id.inizia).isEnabled());

            splash.findViewById(R.id.inizia).performClick();
            assertTrue(splash.isFinishing());
            Intent intent = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            // "posizione" orders the categories by value: 1, 2, 10.
            assertEquals(List.of("Amore", "Vita", "Amicizia"), intent.getSerializableExtra("titolo"));
            assertEquals(List.of("amore", "vita", "amicizia"), intent.getSerializableExtra("id"));
            // The image lists have to be as long as their title and quote lists, matched by index.
            assertEquals(3, ((List<?>) intent.getSerializableExtra("image")).size());
            assertEquals(List.of("Cogli l'attimo.", "Il tempo fugge.", "Penso, dunque sono.", "Eppur si muove."),
                    intent.getSerializableExtra("frasetendenza"));
            assertEquals(List.of("Orazio", "Virgilio", "Cartesio", "Galileo Galilei"), intent.getSerializableExtra("autoretendenza"));
            assertEquals(4, ((List<?>) intent.getSerializableExtra("imagetendenza")).size());
        }
    }

    @Test
    public void aSecondStartShowsEachCategoryAndQuoteOnce() {
        // The first run fills the static lists. home() then runs the screen again without clearing
        // them, so each entry must still appear only once.
        avvia().close();
        Intent intent = home();
        assertEquals(List.of("Amore", "Vita", "Amicizia"), intent.getSerializableExtra("titolo"));
        assertEquals(4, ((List<?>) intent.getSerializableExtra("frasetendenza")).size());
    }

    @Test
    public void entryWaitsForTheCategoriesToo() throws Exception {
        Path dati = Files.createTempFile("soloTendenze", ".json");
        // The file holds no "categorie" collection, so the category query succeeds with no
        // documents.
        Files.writeString(dati, "{\"tendenze\": {\"t1\": {\"frase\": \"Eppur si muove.\", \"autore\": \"Galileo Galilei\"}}}");
        System.setProperty("firestore.data", dati.toString());
        try (ActivityController<SplashActivity> controller = avvia()) {
            assertFalse(controller.get().findViewById(R.id.inizia).isEnabled());
        } finally {
            // Cleared in finally so that other tests read the default data file again.
            System.clearProperty("firestore.data");
        }
    }
}
