/*
 * Tests how the messaging service turns incoming messages into notifications. The service is built
 * through Robolectric, onMessageReceived is called directly with hand-built messages, and the
 * result is read back from the notification manager's shadow. Both a data message, with title and
 * body in its data map, and a notification message, with a notification payload, must give one
 * notification on the same channel.
 */
package selvetec.frasicelebri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Robolectric resets the system services between tests, so every test starts with no
     * notifications posted.
     */
    private final MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

    private List<Notification> notifiche() {
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Notification ricevi(RemoteMessage message) {
        service.onMessageReceived(message);
        List<Notification> notifiche = notifiche();
        // Exactly one notification must be posted per message.
        assertEquals(1, notifiche.size());
        Notification notifica = notifiche.get(0);
        assertEquals("com.example.frasicelebri", notifica.getChannelId());
        return notifica;
    }

    @Test
    public void dataMessageBecomesANotification() {
        Notification notifica = ricevi(new RemoteMessage.Builder("frasi").addData("title", "Nuova frase").addData("body", "Carpe diem").build());
        assertEquals("Nuova frase", notifica.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Carpe diem", notifica.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void dataMessageNeedsTitleAndBody() {
        RemoteMessage soloTitolo = new RemoteMessage.Builder("frasi").addData("title", "Nuova frase").build();
        // A data message without "body" throws instead of posting a notification with half its
        // text.
        assertThrows(NullPointerException.class, () -> service.onMessageReceived(soloTitolo));
        assertTrue(notifiche().isEmpty());
    }

    @Test
    public void notificationMessageBecomesANotification() {
        Bundle bundle = new Bundle();
        // With "gcm.n.e" set to "1", RemoteMessage treats the bundle as a notification message,
        // and its title and body come from the gcm.n.title and gcm.n.body keys.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Frase del giorno");
        bundle.putString("gcm.n.body", "Eppur si muove");
        Notification notifica = ricevi(new RemoteMessage(bundle));
        assertEquals("Frase del giorno", notifica.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Eppur si muove", notifica.extras.getString(Notification.EXTRA_TEXT));
    }
}
