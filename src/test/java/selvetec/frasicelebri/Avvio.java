package selvetec.frasicelebri;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start, not a test: Robolectric plays the phone and opens the launcher screen with the
 * document store's data, prints what the splash shows and saves it as target/splash.png.
 * Run it with: mvn -B test -Dtest=Avvio
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Avvio extends Telefono {

    @Test
    public void apriSplash() throws IOException {
        try (ActivityController<SplashActivity> controller = avvia()) {
            SplashActivity splash = controller.get();
            System.out.println("Testo: " + ((TextView) splash.findViewById(R.id.textView)).getText());
            System.out.println("Pulsante inizia attivo: " + splash.findViewById(R.id.inizia).isEnabled());
            View schermo = splash.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(schermo.getWidth(), schermo.getHeight(), Bitmap.Config.ARGB_8888);
            schermo.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream("target/splash.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("Schermata salvata in target/splash.png");
        }
    }
}
