/*
 * Shows each incoming push message that carries a notification payload as a notification, passing
 * its title, body, image link and an intent that launches this app to NotificationHelper.
 */
package app.notify;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the app's push messages and shows each one through NotificationHelper; a tap opens
 * the app.
 */
public final class MessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        RemoteMessage.Notification notification = message.getNotification();
        // Data-only messages have no notification payload, so they are dropped and nothing is
        // shown.
        if (notification == null) {
            return;
        }
        Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // The image URI is passed on as a string, or as null when the message has none.
        String image = notification.getImageUrl() == null ? null : notification.getImageUrl().toString();
        new NotificationHelper(this).showNotification(notification.getTitle(), notification.getBody(), open, image);
    }
}
