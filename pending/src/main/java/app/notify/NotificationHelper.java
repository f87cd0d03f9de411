package app.notify;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import f.i.b.j_2;
import f.i.b.l_2;
import f.i.b.m_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NotificationHelper {
    public NotificationHelper(Context context) {
        this.context = context;
    }

    public Context context;

    /**
     * Does nothing when the message is empty or null, so an image URL alone never posts a
     * notification.
     */
    public void showNotification(String title, String message, Intent intent, String imageUrl) {
        StringBuilder logMessage = new StringBuilder();
        logMessage.append(" >> ");
        logMessage.append(message);
        Log.e("message", logMessage.toString());
        if (TextUtils.isEmpty(message))
            return;
        // 268435456 is FLAG_UPDATE_CURRENT, so a new intent replaces the extras of an earlier
        // pending intent with request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, intent, 268435456);
        NotificationChannel channel = null;
        l_2 builder = new l_2(this.context, null);
        if (!TextUtils.isEmpty(imageUrl)) {
            // When imageUrl is non-empty but fails these checks, no branch runs and no
            // notification is shown.
            if ((imageUrl != null) && (imageUrl.length() > 4) && (Patterns.WEB_URL.matcher(imageUrl).matches())) {
                Bitmap bitmap;
                try {
                    // The download runs on the calling thread, so this method must not be called
                    // on the main thread when an image URL is given.
                    HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    bitmap = BitmapFactory.decodeStream(connection.getInputStream());
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                // A failed download or undecodable image falls back to the inbox-style
                // notification without the sound.
                if (bitmap != null) {
                    // The channel is created only on API 26 and later; below that it stays null
                    // and is never used.
                    if (android.os.Build.VERSION.SDK_INT >= 26) {
                        channel = new NotificationChannel("my_channel_01", "bully", 4);
                    }
                    j_2 bigPictureStyle = new j_2();
                    bigPictureStyle.b_3 = l_2.b(title);
                    bigPictureStyle.c = l_2.b(String.valueOf(Html.fromHtml(message)));
                    bigPictureStyle.d = true;
                    bigPictureStyle.e = bitmap;
                    Notification notification = builder.s;
                    notification.icon = 0;
                    notification.tickerText = l_2.b(title);
                    builder.s.when = 0;
                    builder.c(true);
                    builder.e(title);
                    builder.g = pendingIntent;
                    builder.j = 1;
                    builder.g(bigPictureStyle);
                    builder.q = "my_channel_01";
                    Bitmap largeIcon = BitmapFactory.decodeResource(this.context.getResources(), 0);
                    builder.f(largeIcon);
                    builder.d(message);
                    Notification builtNotification = builder.a();
                    NotificationManager manager = (NotificationManager) this.context.getSystemService("notification");
                    if (android.os.Build.VERSION.SDK_INT >= 26) {
                        // Creating a channel that already exists with the same id leaves it in
                        // place, so repeating this on every call is harmless.
                        manager.createNotificationChannel(channel);
                    }
                    // The fixed id 555 makes each new notification replace the previous one
                    // instead of stacking.
                    manager.notify(555, builtNotification);
                    return;
                }
                showSimpleNotification(builder, 0, title, message, pendingIntent);
                return;
            }
        } else {
            // Only the no-image path plays the bundled sound; failures to play it are logged and
            // ignored.
            showSimpleNotification(builder, 0, title, message, pendingIntent);
            try {
                Uri soundUri = Uri.parse("android.resource://" + this.context.getPackageName() + "/raw/" + "notification");
                RingtoneManager.getRingtone(this.context, soundUri).play();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared text-only path: the message goes into an inbox-style line and the same channel and id
     * 555 are used as the image path.
     */
    public final void showSimpleNotification(l_2 builder, int icon, String title, String message, PendingIntent pendingIntent) {
        NotificationChannel channel;
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            channel = new NotificationChannel("my_channel_01", "bully", 4);
        } else {
            channel = null;
        }
        m_2 inboxStyle = new m_2();
        // A null message is left out of the inbox lines but still passed as content text.
        if (message != null) {
            inboxStyle.e.add(l_2.b(message));
        }
        Notification notification = builder.s;
        notification.icon = icon;
        notification.tickerText = l_2.b(title);
        builder.s.when = 0;
        builder.c(true);
        builder.e(title);
        builder.g = pendingIntent;
        builder.g(inboxStyle);
        builder.q = "my_channel_01";
        builder.j = 1;
        Bitmap largeIcon = BitmapFactory.decodeResource(this.context.getResources(), icon);
        builder.f(largeIcon);
        builder.d(message);

        Notification builtNotification = builder.a();
        NotificationManager manager = (NotificationManager) this.context.getSystemService("notification");
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(channel);
        }
        manager.notify(555, builtNotification);
    }

    /**
     * Returns true unless a foreground process lists this package; it also returns true when no
     * process matches at all.
     */
    public static boolean isAppInBackground(Context context) {
        boolean isInBackground = true;
        for (ActivityManager.RunningAppProcessInfo processInfo : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String packageName : processInfo.pkgList) {
                    if (packageName.equals(context.getPackageName()))
                        isInBackground = false;
                }
            }
        }
        return isInBackground;
    }
}
