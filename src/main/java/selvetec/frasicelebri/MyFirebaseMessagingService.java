package selvetec.frasicelebri;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * The token is ignored here.
     */
    @Override
    public void onNewToken( String s) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A message with empty data is expected to carry a notification payload, since
        // getNotification() is used without a check.
        super.onMessageReceived(remoteMessage);
        //se e vuota
        if(remoteMessage.getData().isEmpty()){
            showNotification(remoteMessage.getNotification().getTitle(),//notifica il titolo
                    remoteMessage.getNotification().getBody());//notifica il testo
        }else{
            showNotification(remoteMessage.getData());
        }

    }

    //notifiche
    private void showNotification(Map<String,String> data){
        // The data payload must contain both "title" and "body".
        String title=data.get("title").toString();
        String text=data.get("body").toString();
        //canale di notifica
         NotificationManager noti=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
         //converto in base alla verione di almeno android 8.0
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            int importance=NotificationManager.IMPORTANCE_DEFAULT;//Impostare il livello di importanza
            // The channel id must match the one passed to the builder below. Creating a channel
            // that already exists is allowed and keeps the user's settings.
            NotificationChannel notificationChannel=new NotificationChannel("com.example.frasicelebri","Notification",importance);//Configurare il canale di notifica.
            notificationChannel.setDescription("Frasi Celebri Channel");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            // Pattern of alternating off and on times in milliseconds: no delay, vibrate 1 s, no
            // pause, vibrate 1 s.
            notificationChannel.setVibrationPattern(new long[]{0,1000,0,1000});
            notificationChannel.enableLights(true);
            noti.createNotificationChannel(notificationChannel);
        }
        //costruzione panel(pannellino)
        NotificationCompat.Builder builder=new NotificationCompat.Builder(this,"com.example.frasicelebri");
        // From Android 8 the channel's settings govern sound, lights and vibration, and
        // setDefaults only matters on older versions.
        builder.setAutoCancel(true)//dopo che viene cliccata la notifica scompare
                .setDefaults(Notification.DEFAULT_ALL)//scelgo il tipo di suono,luci,vivrazione ecc..
                .setWhen(System.currentTimeMillis())//visualizzazione dell'ora
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)//titolo
                .setContentText(text)//sottotitolo
                .setContentInfo("Info");//info eventuali nell'icona
        Random random=new Random();
        // A random id keeps each notification separate, so a new one does not replace the last
        // unless the ids happen to match.
        int idlilli=random.nextInt();//id casuale della notifica
        noti.notify(idlilli,builder.build());//mando la notifica
    }

    //notifiche
    private void showNotification(String title, String text){
        //canale di notifica
        NotificationManager noti=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //converto in base alla verione di almeno android 8.0
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            // Same channel setup as in the data variant. Both must keep the same channel id.
            int importance=NotificationManager.IMPORTANCE_DEFAULT;//Impostare il livello di importanza
            NotificationChannel notificationChannel=new NotificationChannel("com.example.frasicelebri","Notification",importance);//Configurare il canale di notifica.
            notificationChannel.setDescription("Frasi Celebri Channel");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setVibrationPattern(new long[]{0,1000,0,1000});
            notificationChannel.enableLights(true);
            noti.createNotificationChannel(notificationChannel);
        }
        //costruzione panel(pannellino)
        NotificationCompat.Builder builder=new NotificationCompat.Builder(this,"com.example.frasicelebri");
        builder.setAutoCancel(true)//dopo che viene cliccata la notifica scompare
                .setDefaults(Notification.DEFAULT_ALL)//scelgo il tipo di suono,luci,vivrazione ecc..
                .setWhen(System.currentTimeMillis())//visualizzazione dell'ora
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)//titolo
                .setContentText(text)//sottotitolo
                .setContentInfo("Info");//info eventuali nell'icona
        Random random=new Random();
        int idlilli=random.nextInt();//id casuale della notifica
        noti.notify(idlilli,builder.build());//mando la notifica
    }
}
