/*
 * Tests the category screen, which the home screen opens with the tapped category's id as the
 * "categoria" extra. apri builds that Intent by running the splash and home screens first, and the
 * screen is then built from it. The tests cover the title and the quotes in order, copying a
 * quote, and what becomes of the progress bar and the list when the query fails or finds nothing.
 * The document store's data comes from the file that the "firestore.data" property names.
 */
package selvetec.frasicelebri;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static selvetec.frasicelebri.MainActivityTest.assertCopiata;
import static selvetec.frasicelebri.MainActivityTest.testo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CategoriaTest extends Telefono {

    @Test
    public void tappedCategoryShowsItsQuotesInOrder() {
        // The categories are ordered Amore, Vita, Amicizia, so position 1 is the "vita" category.
        Intent intent = apri(1);
        assertEquals(Categoria.class.getName(), intent.getComponent().getClassName());
        assertEquals("vita", intent.getStringExtra("categoria"));
        try (ActivityController<Categoria> controller = Robolectric.buildActivity(Categoria.class, intent).setup()) {
            Categoria categoria = controller.get();
            // The query's answer reaches the screen through the main looper, so it is drained
            // before anything is checked.
            shadowOf(getMainLooper()).idle();
            assertEquals("Vita", ((TextView) categoria.findViewById(R.id.titoloSuLista)).getText().toString());
            RecyclerView frasi = categoria.findViewById(R.id.listaconfrasi);
            assertEquals(3, frasi.getAdapter().getItemCount());
            assertEquals("La vita è breve, l'arte è lunga.", testo(frasi, 0, R.id.frase));
            assertEquals("Socrate", testo(frasi, 1, R.id.autore));
            assertEquals("Dante Alighieri", testo(frasi, 2, R.id.autore));
            assertEquals(View.GONE, categoria.findViewById(R.id.caricamento).getVisibility());
        }
    }

    @Test
    public void tappingAQuoteCopiesIt() {
        try (ActivityController<Categoria> controller = Robolectric.buildActivity(Categoria.class, apri(2)).setup()) {
            shadowOf(getMainLooper()).idle();
            assertCopiata(controller.get().findViewById(R.id.listaconfrasi), 1, R.id.frase);
        }
    }

    @Test
    public void failedQueryHidesTheProgressBarAndAnEmptyOneKeepsIt() {
        Intent amore = apri(0);
        // The property is set only after apri(0), because apri runs the splash and home screens,
        // and they read the store too. The category query alone has to read this file, and the
        // test expects that query to fail.
        System.setProperty("firestore.data", "stubs/manca.json");
        try {
            caricamento(amore, View.GONE);
        } finally {
            // Cleared in finally so that later queries, and other tests, read the default data
            // file again even if an assertion fails.
            System.clearProperty("firestore.data");
        }
        // A category id with no collection gives an empty but successful result, and the progress
        // bar is expected to stay visible.
        caricamento(new Intent().putExtra("categoria", "nessuna"), View.VISIBLE);
    }

    private static void caricamento(Intent intent, int visibility) {
        try (ActivityController<Categoria> controller = Robolectric.buildActivity(Categoria.class, intent).setup()) {
            shadowOf(getMainLooper()).idle();
            assertEquals(visibility, controller.get().findViewById(R.id.caricamento).getVisibility());
            // In both cases no adapter is ever set on the list.
            assertNull(((RecyclerView) controller.get().findViewById(R.id.listaconfrasi)).getAdapter());
        }
    }
}
