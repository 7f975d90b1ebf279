/*
 * Tests the light and dark theme. Tapping the round button on the home or category screen saves
 * the choice under "isDark" in the "Theme" preferences and recreates the screen in the new mode.
 * Every screen, the launcher included, must apply the saved choice when it starts. assertTema
 * checks both the process-wide default night mode and the night bits of the screen's own
 * configuration.
 */
package selvetec.frasicelebri;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class TemaTest extends Telefono {

    private static void assertTema(boolean scuro, Activity schermo) {
        assertEquals(scuro ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // The mask keeps only the night bits of uiMode and drops the type bits.
        int notte = schermo.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        assertEquals(scuro ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO, notte);
    }

    /** Taps the round button and checks the saved choice and the mode of the recreated screen. */
    private static void cambia(ActivityController<? extends Activity> controller, boolean scuro) {
        Activity prima = controller.get();
        prima.findViewById(R.id.fabmain).performClick();
        shadowOf(getMainLooper()).idle();
        // The tap recreates the activity, so the controller must now hold a new instance.
        assertNotSame(prima, controller.get());
        Context app = RuntimeEnvironment.getApplication();
        // The default is the opposite of the expected value, so a missing key fails the check.
        assertEquals(scuro, app.getSharedPreferences("Theme", Context.MODE_PRIVATE).getBoolean("isDark", !scuro));
        assertTema(scuro, controller.get());
    }

    @Test
    public void roundButtonSwitchesAndSavesTheTheme() {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home()).setup()) {
            cambia(main, true);
            cambia(main, false);
        }
        try (ActivityController<Categoria> categoria = Robolectric.buildActivity(Categoria.class, apri(0)).setup()) {
            cambia(categoria, true);
            cambia(categoria, false);
        }
    }

    @Test
    public void everyScreenAppliesTheSavedThemeWhenItStarts() {
        Intent main = home();
        Intent categoria = apri(0);
        // commit writes the preference synchronously, so it is saved before any of the screens
        // below start.
        RuntimeEnvironment.getApplication().getSharedPreferences("Theme", Context.MODE_PRIVATE).edit().putBoolean("isDark", true).commit();
        for (ActivityController<?> schermo : List.of(Robolectric.buildActivity(SplashActivity.class),
                Robolectric.buildActivity(MainActivity.class, main), Robolectric.buildActivity(Categoria.class, categoria))) {
            // The default mode is reset to light before each screen, so the dark result can only
            // come from the saved preference that the screen reads at start.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            try (schermo) {
                assertTema(true, (Activity) schermo.setup().get());
            }
        }
    }
}
