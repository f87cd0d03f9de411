/*
 * Robolectric tests of the result screen, which is opened with "from" and "videoid" extras. When
 * "from" is "online", the video streams from the stored media_host at /videos/<id>. The download
 * button queues a DownloadManager request, and the completion broadcast for that id posts a sticky
 * VideoDownloadedEvent and sets is_vid_avail. When "from" is a file path, that file plays directly
 * and sharing hands the path to the media scanner.
 */
package com.quasania.talkativeface.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import app.ads.VideoDownloadedEvent;

import com.rallato.pictalking.faceaianimator.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class ShowResultTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idling after setup lets work posted during creation run before the test looks at the views.
     */
    private ActivityController<ShowResult> open(String from, String videoId) {
        Intent intent = new Intent(app, ShowResult.class).putExtra("from", from).putExtra("videoid", videoId);
        ActivityController<ShowResult> controller = Robolectric.buildActivity(ShowResult.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void onlineVideoPlaysFromTheMediaHostAndItsCompletedDownloadPostsTheFlag() {
        app.getSharedPreferences("vpSharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("media_host", "http://127.0.0.1:8089").commit();
        ActivityController<ShowResult> controller = open("online", "abc123");
        ShowResult activity = controller.get();
        VideoView video = activity.findViewById(R.id.video);
        assertEquals("http://127.0.0.1:8089/videos/abc123", shadowOf(video).getVideoURIString());

        activity.findViewById(R.id.downloadvid).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        long id = 0;
        while (downloads.getRequest(id) == null) {
            id++;
        }
        DownloadManager.Request request = downloads.getRequest(id);
        assertEquals("http://127.0.0.1:8089/videos/abc123", shadowOf(request).getUri().toString());
        String destination = shadowOf(request).getDestination().getPath();
        // The file is named fun_ followed by a yyyy-MM-dd_HH-mm-ss timestamp, inside Download/Pic
        // Talk; /+ accepts a doubled slash in the path.
        assertTrue(destination, destination.matches(".*/Download/+Pic Talk/fun_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.mp4"));

        // The broadcast must carry the found id to count as this screen's download; idling
        // delivers it to the receiver.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        // removeStickyEvent both returns the event and clears it from the default EventBus, so it
        // does not remain for later tests; its label is the file name without .mp4.
        VideoDownloadedEvent flag = EventBus.getDefault().removeStickyEvent(VideoDownloadedEvent.class);
        assertTrue(flag.flag);
        assertTrue(destination.endsWith(flag.label + ".mp4"));
        assertTrue(app.getSharedPreferences("vpSharedPreferences", Context.MODE_PRIVATE).getBoolean("is_vid_avail", false));

        activity.findViewById(R.id.showvidDownloads).performClick();
        assertEquals(DownlaodsAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // back shows the interstitial loaded on entry; its dismissal finishes the screen
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The screen is still open after back until AdScreen.showOver has run with the controller.
        AdScreen.showOver(controller);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineVideoPlaysTheLocalFileAndSharesItThroughTheMediaScanner() {
        // For offline playback the file path itself is passed as "from", and no video id is given.
        String path = "/storage/emulated/0/Download/Pic Talk/fun_01-02-03.mp4";
        ShowResult activity = open(path, null).get();
        VideoView video = activity.findViewById(R.id.video);
        assertEquals(path, shadowOf(video).getVideoURIString());

        activity.findViewById(R.id.offline_sharevid).performClick();
        // Sharing scans the file first, so the path is recorded by the shadow media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
    }
}
