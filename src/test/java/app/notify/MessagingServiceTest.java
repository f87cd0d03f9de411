/*
 * Tests MessagingService by calling onMessageReceived directly with RemoteMessages built from
 * Bundles that use the "gcm.notification.*" keys. They then read back whatever the
 * NotificationManager shadow holds under id 555. The first test checks that an empty body posts
 * nothing, and that a titled message posts a notification on "my_channel_01" and starts exactly
 * one playing MediaPlayer. The second test checks that an image value which is no web address
 * still leaves the text shown.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    @Test
    public void aPushMessageBecomesTheAppsNotificationAndAnEmptyOneShowsNothing() {
        // create() runs the service's onCreate, and get() hands back the instance so messages can
        // be delivered to it without Firebase.
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        Bundle empty = new Bundle();
        // The body is an empty string, and the expected result is that no notification is posted
        // under 555.
        empty.putString("gcm.notification.body", "");
        service.onMessageReceived(new RemoteMessage(empty));
        assertNull(shadowOf(manager).getNotification(555));

        // the bundled sound plays once its media is known to the host and the ringer is up
        ((AudioManager) service.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // The sound URI must match the one the service gives MediaPlayer exactly, because
        // ShadowMediaPlayer looks media up by DataSource.
        Uri sound = Uri.parse("android.resource://" + service.getPackageName() + "/raw/notification");
        // MediaInfo(500, 0) is a 500 ms clip with no preparation delay, so the player can be
        // playing without the looper being idled.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(service, sound), new ShadowMediaPlayer.MediaInfo(500, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // The static create listener collects every MediaPlayer built from here on, so the test
        // can count how many the message started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        Bundle push = new Bundle();
        push.putString("gcm.notification.title", "New dialogues");
        push.putString("gcm.notification.body", "Seven more are waiting");
        service.onMessageReceived(new RemoteMessage(push));
        Notification shown = shadowOf(manager).getNotification(555);
        assertEquals("New dialogues", shadowOf(shown).getContentTitle());
        assertEquals("Seven more are waiting", shadowOf(shown).getContentText());
        assertEquals("my_channel_01", shown.getChannelId());
        // Exactly one player shows the message started its sound once.
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
    }

    @Test
    public void anImageAddressThatIsNoWebAddressStillShowsTheText() {
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle push = new Bundle();
        push.putString("gcm.notification.title", "New dialogues");
        push.putString("gcm.notification.body", "Seven more are waiting");
        // This value is not a URL, so any image fetch has no address to use.
        push.putString("gcm.notification.image", "no address");
        service.onMessageReceived(new RemoteMessage(push));
        // The text still arrives under the same id 555.
        assertEquals("Seven more are waiting", shadowOf(shadowOf(manager).getNotification(555)).getContentText());
    }
}
