/*
 * Robolectric tests of the splash screen, each starting from one dialogue stored locally by the
 * @Before method. When online, Splash fetches /dailoges.json from the server at the port named in
 * firebase_database_url, and the dialogues fetched there replace the local row. When offline, the
 * local row stays. In both cases, after 4000 ms of looper time and any interstitial, Splash starts
 * SwiperActivity and finishes. The last test checks that a screen destroyed before the delay
 * starts nothing, and that an ad failing to show does not block the way on.
 */
package com.quasania.talkativeface.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.facebook.FacebookSdk;
import com.google.android.gms.ads.MobileAds;
import com.rallato.pictalking.faceaianimator.RoomDatabase.MyRoomDatabase;

import dialogue.db.Dialogue;
import dialogue.db.DialogueDao;
import dialogue.db.DialogueRepository;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private DialogueDao dao;

    @Before
    public void keepOneLocalDialogue() throws Exception {
        // Each test gets a fresh application, so the repository opens a new database; get() waits
        // until the local row has been written.
        dao = new DialogueRepository(app).dao;
        new DialogueRepository.InsertDialogueTask(dao).execute(new Dialogue("local", "A local one", "http://host/local.mp3")).get();
    }

    @After
    public void closeDatabase() {
        // Closing and clearing the static instance makes the next test open its own database
        // instead of one tied to an earlier application.
        MyRoomDatabase.instance.close();
        MyRoomDatabase.instance = null;
    }

    /** The stored dialogue keys, once they are the expected ones (or after the wait). */
    private List<String> keysOnceThey(List<String> expected) throws InterruptedException {
        // A LiveData query runs only while observed, hence the empty observer. The keys are
        // returned even if the wait ends without a match, so the caller's assertion shows what was
        // stored.
        LiveData<List<String>> keys = dao.getDialogueKeys();
        keys.observeForever(value -> { });
        FakeMediaStore.idleUntil(() -> expected.equals(keys.getValue()));
        return keys.getValue();
    }

    /** After the splash delay (and the interstitial, if one loaded), the screen has moved on to the main screen. */
    private static void assertOpensSwiperAfterTheDelay(ActivityController<Splash> splash, boolean withAd) {
        // 4000 ms of looper time covers the splash delay; with an ad loaded, the move on happens
        // only after AdScreen.showOver.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        if (withAd) {
            AdScreen.showOver(splash);
        }
        assertEquals(SwiperActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void onlineTheDatabaseDialoguesReplaceTheLocalOnesAndTheInterstitialLeadsOn() throws Exception {
        // The server must listen on the port of the URL the app reads from its resource, so that
        // port is taken from there.
        int port = URI.create(app.getString(com.rallato.pictalking.faceaianimator.R.string.firebase_database_url)).getPort();
        try (MockWebServer database = new MockWebServer()) {
            database.enqueue(new MockResponse().setBody("{\"a\":{\"dialog_keyword\":\"hello\",\"full_dialoge\":\"Hello there\",\"audio\":\"http://host/hello.mp3\"},"
                    + "\"b\":{\"dialog_keyword\":\"bye\",\"full_dialoge\":\"Good bye\",\"audio\":\"http://host/bye.mp3\"}}"));
            // The response is queued before start so the first request is answered at once.
            database.start(port);
            ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
            assertTrue(FacebookSdk.isFullyInitialized());
            // takeRequest blocks until Splash has made its request.
            assertEquals("/dailoges.json", database.takeRequest().getPath());
            // The fetched hello and bye replace the local row rather than being added beside it.
            assertEquals(Arrays.asList("hello", "bye"), keysOnceThey(Arrays.asList("hello", "bye")));
            assertOpensSwiperAfterTheDelay(splash, true);
        }
    }

    @Test
    public void offlineTheLocalDialoguesStayAndWithoutAnAdTheDelayLeadsOn() throws Exception {
        // A null active network makes the app see itself as offline, so no fetch is made.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With the ad load failing, the delay alone leads on.
        MobileAds.failNextLoad();
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        assertOpensSwiperAfterTheDelay(splash, false);
        assertEquals(Arrays.asList("local"), keysOnceThey(Arrays.asList("local")));
    }

    @Test
    public void leavingBeforeTheDelayOpensNothingAndAnAdThatFailsToShowStillLeadsOn() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MobileAds.failNextLoad();
        ActivityController<Splash> left = Robolectric.buildActivity(Splash.class).setup();
        // The screen is destroyed before its delay ends; the 4000 ms of looper time that follow
        // must start nothing.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        // A second Splash whose ad fails to show still reaches SwiperActivity.
        MobileAds.failNextShow();
        assertOpensSwiperAfterTheDelay(Robolectric.buildActivity(Splash.class).setup(), false);
    }
}
