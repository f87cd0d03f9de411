/*
 * Posts system notifications built from a title, message, launch intent and optional image URL.
 * showNotification logs and filters the message, wraps the intent in a PendingIntent, and when the
 * image URL looks like a web URL downloads it on the calling thread to post a big-picture
 * notification. If there is no usable image it hands the same builder to showSimpleNotification,
 * which posts an inbox-style notification. Both paths use channel "my_channel_01" and notification
 * id 555, so each post replaces the one before. isAppInBackground is a standalone check over the
 * running processes.
 */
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

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NotificationHelper {
    public NotificationHelper(Context context) {
        this.context = context;
    }

    public Context context;

    /**
     * Posts at most one notification per call, and plays a sound only when imageUrl is empty.
     */
    public void showNotification(String title, String message, Intent intent, String imageUrl) {
        StringBuilder logMessage = new StringBuilder();
        logMessage.append(" >> ");
        logMessage.append(message);
        Log.e("message", logMessage.toString());
        // Null or empty messages are logged and then dropped, so nothing is posted.
        if (TextUtils.isEmpty(message))
            return;
        // FLAG_CANCEL_CURRENT: an earlier pending intent with request code 0 is cancelled and this
        // one, with the new intent's extras, takes its place.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationChannel channel = null;
        // Built with no channel id; each path sets "my_channel_01" on the builder before building.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, (String) null);
        if (!TextUtils.isEmpty(imageUrl)) {
            // When imageUrl is non-empty but fails these checks, the text-only notification is
            // shown below.
            if ((imageUrl != null) && (imageUrl.length() > 4) && (Patterns.WEB_URL.matcher(imageUrl).matches())) {
                Bitmap bitmap;
                try {
                    // A blocking network request made on whatever thread called showNotification.
                    HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    // decodeStream yields null when the bytes are not a decodable image, which
                    // falls through to the text-only notification below.
                    bitmap = BitmapFactory.decodeStream(connection.getInputStream());
                    connection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                if (bitmap != null) {
                    // NotificationChannel exists only from API 26; below that the channel stays
                    // null and creating it is skipped too.
                    if (android.os.Build.VERSION.SDK_INT >= 26) {
                        // Importance 4 is NotificationManager.IMPORTANCE_HIGH.
                        channel = new NotificationChannel("my_channel_01", "bully", 4);
                    }
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.setBigContentTitle(title);
                    // fromHtml renders markup and String.valueOf flattens it to plain text, so
                    // "<b>Hi</b>" gives the summary "Hi", while setContentText below receives the
                    // raw markup.
                    bigPictureStyle.setSummaryText(String.valueOf(Html.fromHtml(message)));
                    bigPictureStyle.bigPicture(bitmap);
                    builder.setSmallIcon(0);
                    builder.setTicker(title);
                    builder.setWhen(0);
                    builder.setAutoCancel(true);
                    builder.setContentTitle(title);
                    builder.setContentIntent(pendingIntent);
                    // Priority 1 is NotificationCompat.PRIORITY_HIGH, matching the channel
                    // importance for pre-26 devices.
                    builder.setPriority(1);
                    builder.setStyle(bigPictureStyle);
                    builder.setChannelId("my_channel_01");
                    Bitmap largeIcon = BitmapFactory.decodeResource(this.context.getResources(), 0);
                    builder.setLargeIcon(largeIcon);
                    builder.setContentText(message);
                    Notification builtNotification = builder.build();
                    // "notification" is the value of Context.NOTIFICATION_SERVICE.
                    NotificationManager manager = (NotificationManager) this.context.getSystemService("notification");
                    if (android.os.Build.VERSION.SDK_INT >= 26) {
                        // Must run before notify on API 26+, because a notification posted to a
                        // channel that does not exist is not shown.
                        manager.createNotificationChannel(channel);
                    }
                    manager.notify(555, builtNotification);
                    // Returning here keeps the fallback call below from posting a second
                    // notification.
                    return;
                }
                showSimpleNotification(builder, 0, title, message, pendingIntent);
                return;
            }
            showSimpleNotification(builder, 0, title, message, pendingIntent);
        } else {
            // Posts first, so the notification is up even if the sound fails; any failure in
            // playing the sound is only printed.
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
     * Fills the caller's builder, so any fields already set on it are overwritten here; icon
     * serves as both the small icon and the resource decoded for the large icon.
     */
    public final void showSimpleNotification(NotificationCompat.Builder builder, int icon, String title, String message, PendingIntent pendingIntent) {
        NotificationChannel channel;
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            channel = new NotificationChannel("my_channel_01", "bully", 4);
        } else {
            channel = null;
        }
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        // A null message leaves the inbox style with no lines.
        if (message != null) {
            inboxStyle.addLine(message);
        }
        builder.setSmallIcon(icon);
        builder.setTicker(title);
        builder.setWhen(0);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentIntent(pendingIntent);
        builder.setStyle(inboxStyle);
        builder.setChannelId("my_channel_01");
        builder.setPriority(1);
        Bitmap largeIcon = BitmapFactory.decodeResource(this.context.getResources(), icon);
        builder.setLargeIcon(largeIcon);
        builder.setContentText(message);

        Notification builtNotification = builder.build();
        NotificationManager manager = (NotificationManager) this.context.getSystemService("notification");
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(channel);
        }
        manager.notify(555, builtNotification);
    }

    /**
     * Returns false only when some process at foreground importance lists this app's package; with
     * no such process it stays true.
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
