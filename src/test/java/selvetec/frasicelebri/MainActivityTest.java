/*
 * Tests the home screen, built from the Intent that the splash button starts. It checks the
 * category and trending lists, the ad views, copying a quote, and the trending list's timer. The
 * timer moves a shared cursor through the list, and it must stop once the screen stops. The static
 * helpers testo and assertCopiata read and tap the rows of a list, and CategoriaTest uses them as
 * well.
 */
package selvetec.frasicelebri;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainActivityTest extends Telefono {

    /**
     * Only a row that has been laid out has a view holder, so a position that is off screen ends
     * in a NullPointerException here.
     */
    static String testo(RecyclerView lista, int position, int id) {
        return ((TextView) lista.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Taps the quote's text and checks that it is on the clipboard and that the toast says so. */
    static void assertCopiata(RecyclerView lista, int position, int id) {
        TextView frase = lista.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        frase.performClick();
        ClipboardManager appunti = (ClipboardManager) frase.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text of the first item of the primary clip has to match the tapped quote exactly.
        assertEquals(frase.getText().toString(), appunti.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Frase copiata negli appunti", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void homeShowsCategoriesAndTrendingQuotes() throws InterruptedException {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home()).setup()) {
            MainActivity main = controller.get();
            shadowOf(getMainLooper()).idle();
            // The toolbar is the action bar, so it shows the app's label.
            assertEquals("Frasi Celebri", main.toolbar.getTitle());
            RecyclerView categorie = main.findViewById(R.id.listahomepagecategorie);
            assertEquals(3, categorie.getChildCount());
            assertEquals("AMORE", testo(categorie, 0, R.id.textcategoria));
            assertEquals("AMICIZIA", testo(categorie, 2, R.id.textcategoria));
            RecyclerView tendenze = main.findViewById(R.id.listatendenze);
            assertEquals(4, tendenze.getChildCount());
            assertEquals("Penso, dunque sono.", testo(tendenze, 2, R.id.frasetendenza));
            assertEquals("Cartesio", testo(tendenze, 2, R.id.autoretendenza));
            // Picasso loads the images off the main thread and hands them over in batches.
            ImageView immagine = categorie.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imagecategoria);
            // Each round sleeps so the image loader's background thread can work, then advances
            // the main clock so that finished loads are delivered. After 50 rounds the loop gives
            // up, and the assertion below then fails.
            for (int i = 0; i < 50 && immagine.getDrawable() == null; i++) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            }
            assertNotNull(immagine.getDrawable());
        }
    }

    @Test
    public void adsServeNothingAndTheHomeScreenGoesOn() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home()).setup()) {
            MainActivity main = controller.get();
            // The banner in the layout has to inflate as the ad view class.
            assertTrue(main.findViewById(R.id.bannermain) instanceof AdView);
            // Coming back to the home screen asks for an interstitial.
            controller.pause().stop().restart().start().resume();
            shadowOf(getMainLooper()).idle();
            // The ad SDK here never finishes a load, so no interstitial is shown: the screen
            // neither finishes nor starts another activity.
            assertFalse(main.isFinishing());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void tappingATrendingQuoteCopiesIt() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home()).setup()) {
            shadowOf(getMainLooper()).idle();
            assertCopiata(controller.get().findViewById(R.id.listatendenze), 0, R.id.frasetendenza);
        }
    }

    @Test
    public void trendingListMovesOnByItselfAndWrapsRound() throws InterruptedException {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home()).setup()) {
            MainActivity main = controller.get();
            RecyclerView tendenze = main.findViewById(R.id.listatendenze);
            LinearLayoutManager llm = (LinearLayoutManager) tendenze.getLayoutManager();
            // The first tick of the timer that onStart schedules comes at once, on the timer's thread.
            for (int i = 0; i < 200 && main.cursor == 0; i++) {
                Thread.sleep(10);
                shadowOf(getMainLooper()).idle();
            }
            // The first tick shows position 0 and leaves the cursor at 1.
            assertEquals(1, main.cursor);
            // The next ticks come every 8 s: the same task, run on a thread of its own, stands in for them.
            int[] mostrata = {1, 2, 3, 0, 1};
            int[] cursore = {2, 3, 0, 1, 2};
            for (int i = 0; i < mostrata.length; i++) {
                Thread tick = new Thread(main.new TendenzeTimerTask(tendenze.getAdapter().getItemCount()));
                tick.start();
                // join makes the tick's post to the main thread happen before the looper is
                // drained.
                tick.join();
                shadowOf(getMainLooper()).idle();
                assertEquals(cursore[i], main.cursor);
                // Several quotes fit on screen, so the shown position only has to lie within the
                // completely visible range.
                assertTrue(llm.findFirstCompletelyVisibleItemPosition() <= mostrata[i]);
                assertTrue(llm.findLastCompletelyVisibleItemPosition() >= mostrata[i]);
            }
            // A manual scroll that comes to rest moves the cursor to the last visible quote.
            tendenze.smoothScrollToPosition(3);
            // Two seconds of main-looper time let the smooth scroll settle, and the cursor is then
            // read from the rest position.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(3, main.cursor);

            controller.pause().stop();
            // java.util.Timer throws IllegalStateException on schedule once it has been cancelled,
            // so this shows that pausing and stopping cancels the timer.
            assertThrows(IllegalStateException.class, () -> main.timer.schedule(main.new TendenzeTimerTask(4), 0));
        }
    }
}
