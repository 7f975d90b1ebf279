package selvetec.frasicelebri;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

public class MainActivityTest extends Telefono {

    static String testo(RecyclerView lista, int position, int id) {
        return ((TextView) lista.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void homeShowsCategoriesAndTrendingQuotes() throws InterruptedException {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home()).setup()) {
            MainActivity main = controller.get();
            shadowOf(getMainLooper()).idle();
            assertEquals(main.toolbar, main.findViewById(R.id.toolbar));
            assertNotNull(main.getSupportActionBar());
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
            for (int i = 0; i < 50 && immagine.getDrawable() == null; i++) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            }
            assertNotNull(immagine.getDrawable());
        }
    }
}
