/*
 * Robolectric tests of the loading screen, which uploads the face picture with the chosen dialogue
 * and opens the returned video. Before each test, setUp clears the static ad state, writes a face
 * file and stores prefs that point the API at a MockWebServer and grant two hearts. Each test then
 * starts the activity with a dialogue extra and a showAd flag, and polls the main looper while the
 * upload runs on real threads. The tests check the multipart request, the hearts kept in
 * "avail_hearts", the failure message and the back-press dialog, the reward-ad paths, and the
 * interstitial's dismissal callback.
 */
package com.quasania.talkativeface.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import app.ads.AdState;
import app.ads.InterstitialLoadCallback;
import app.ads.InterstitialShowCallback;
import app.ads.PrefsHelper;
import app.ads.VideoAdState;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.quasania.talkativeface.App;
import com.rallato.pictalking.faceaianimator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.jvm.internal.Ref;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    /**
     * Robolectric gives each test a fresh application, so these prefs start empty apart from what
     * setUp writes; the activity reads and writes the same "vpSharedPreferences" file, which is
     * why the assertions can read hearts from here.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("vpSharedPreferences", Context.MODE_PRIVATE);
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server; setUp
     * starts it and tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // the ad state is static and outlives one test's application
        AdState.interstitialAd = null;
        AdState.isAdLoaded = false;
        AdState.rewardEarned = false;
        VideoAdState.rewardedAd = null;
        // The static pending video id is cleared; aRewardWithAPendingVideoOpensItWithTwoHearts
        // expects it back at this same value once the pending video has been opened.
        LoadingActivity.Companion.setVidid("");
        server.start();
        // The file's content is never checked, only the file name that appears in the multipart
        // body, so 4096 zero bytes are enough.
        File face = new File(app.getFilesDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(face)) {
            out.write(new byte[4096]);
        }
        // commit() writes synchronously, so the values are in place when the activity is created.
        // With two hearts, a successful upload leaves 1, and a failed one leaves 2 until the user
        // leaves.
        prefs.edit().putString("api_base_url", server.url("/").toString())
                .putString("file_path", face.getPath()).putString("file_name", "face.jpg")
                .putInt("avail_hearts", 2).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private ActivityController<LoadingActivity> start(boolean showAd) {
        Intent intent = new Intent(app, LoadingActivity.class).putExtra("dailog", "hello_there").putExtra("showAd", showAd);
        return Robolectric.buildActivity(LoadingActivity.class, intent).setup();
    }

    /** The prediction API's answer: the id of the made video. */
    private static MockResponse answer(String videoId) {
        // The JSON body of a successful prediction; result.id becomes the "videoid" extra of the
        // ShowResult intent.
        return new MockResponse().setBody("{\"error\":\"\",\"result\":{\"id\":\"" + videoId + "\",\"processing_time\":\"1\"}}");
    }

    private static void loadTheRewardAd() {
        // The looper is idled after the load so that the load callback has been delivered before
        // any activity starts and asks for the ad.
        RewardedInterstitialAd.load(RuntimeEnvironment.getApplication(), "unit", new AdRequest.Builder().build(), new InterstitialLoadCallback());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The upload runs on real threads: let the main looper and its clock move until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, Duration.ofMillis(100));
    }

    /** As above, moving the main looper's clock by the given step each round (none for zero). */
    private static void waitFor(BooleanSupplier condition, Duration step) throws InterruptedException {
        // At most 100 rounds: each sleeps 50 ms of real time so the upload thread can progress,
        // then runs due main-thread work and moves the looper clock by step. With the default step
        // that is about 5 s of real time and 10 s of looper time. With Duration.ZERO the clock
        // stays put, so only work that is already due runs.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
        // This fails the test if the condition never held within the rounds.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void uploadsTheFaceWithTheDialogueAndOpensTheReturnedVideoForOneHeart() throws Exception {
        assertTrue(app instanceof App);
        server.enqueue(answer("vid42"));
        LoadingActivity activity = start(false).get();

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The activity has already started ShowResult, so the request is recorded; the timeout
        // makes a missing request come back null rather than block.
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // The query is appended to the base URL set in setUp, which ends in a slash.
        assertEquals("/predict?square_selfi", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"img\"; filename=\"face.jpg\""));
        assertTrue(body, body.matches("(?s).*name=\"input_video\".*\r\n\r\nhello_there\r\n.*"));

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowResult.class.getName(), result.getComponent().getClassName());
        assertEquals("online", result.getStringExtra("from"));
        assertEquals("vid42", result.getStringExtra("videoid"));
        // One heart is spent on success: 2 becomes 1.
        assertEquals(1, prefs.getInt("avail_hearts", -1));
        assertFalse(activity.isProcessing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedUploadIsLoggedAndShownAndTheScreenStays() throws Exception {
        // A 500 status makes the upload fail, so no video id ever arrives.
        server.enqueue(new MockResponse().setResponseCode(500));
        LoadingActivity activity = start(false).get();

        waitFor(() -> !ShadowLog.getLogsForTag("mydoctorsaying").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("mydoctorsaying").get(0).msg.contains("500"));
        // Seven seconds of looper time let any delayed main-thread updates run before the message
        // text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("Sorry, your Pic Talk couldn't be made :( please go back and try again",
                ((TextView) activity.findViewById(R.id.loadingmessage)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After a failure the screen stays in its processing state and no heart is spent.
        assertTrue(activity.isProcessing());
        assertFalse(activity.isFinishing());
        assertEquals(2, prefs.getInt("avail_hearts", -1));

        // back asks first; leaving with two hearts spends one
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The latest dialog is the confirmation opened by back; idling after the click lets its
        // handler run before hearts are read.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prefs.getInt("avail_hearts", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutHeartsTheRewardAdCoversTheUploadWhoseResultSpendsOneOfItsTwoHearts() throws Exception {
        // the answer comes after the ad has covered the screen, as a real upload's would
        server.enqueue(answer("vid1").setHeadersDelay(1, TimeUnit.SECONDS));
        // The ad is loaded before the activity starts, so that the zero-heart path finds one
        // ready.
        loadTheRewardAd();
        // With zero hearts and showAd true, the run goes through the reward ad: the reward grants
        // two hearts and the result spends one, so 0 becomes 1.
        prefs.edit().putInt("avail_hearts", 0).commit();

        ActivityController<LoadingActivity> controller = start(true);
        // This hands the controller to AdScreen.showOver while the delayed answer, one second out,
        // is still outstanding.
        AdScreen.showOver(controller);
        LoadingActivity activity = controller.get();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowResult.class.getName(), result.getComponent().getClassName());
        assertEquals("vid1", result.getStringExtra("videoid"));
        assertEquals(1, prefs.getInt("avail_hearts", -1));

        // the next choice has a heart: no ad, and its upload spends it
        server.enqueue(answer("vid2"));
        // A new activity in the same prefs: one heart is left, so showAd is false and the upload
        // spends it, 1 becomes 0.
        LoadingActivity next = start(false).get();
        waitFor(() -> shadowOf(next).peekNextStartedActivity() != null);
        assertEquals("vid2", shadowOf(next).getNextStartedActivity().getStringExtra("videoid"));
        assertEquals(0, prefs.getInt("avail_hearts", -1));
    }

    @Test
    public void aRewardWithAPendingVideoOpensItWithTwoHearts() throws Exception {
        // the answer comes at once: it is in, and its one-second check pending, before the ad plays
        server.enqueue(answer("vid7"));
        loadTheRewardAd();
        prefs.edit().putInt("avail_hearts", 0).commit();

        ActivityController<LoadingActivity> controller = start(true);
        // A zero step keeps the looper clock still, so the one-second check stays pending while
        // the answer's id is stored as the static pending id.
        waitFor(() -> "vid7".equals(LoadingActivity.Companion.getVidid()), Duration.ZERO);
        AdScreen.showOver(controller);
        LoadingActivity activity = controller.get();
        // Two seconds of looper time let the pending check run once the reward has been granted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowResult.class.getName(), result.getComponent().getClassName());
        assertEquals("online", result.getStringExtra("from"));
        assertEquals("vid7", result.getStringExtra("videoid"));
        // Only one ShowResult is started; the pending check does not open the video a second time.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The reward's two hearts stay: opening a video that was already pending spends none.
        assertEquals(2, prefs.getInt("avail_hearts", -1));
        assertEquals("", LoadingActivity.Companion.getVidid());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDismissedAdReloadsAndOpensThePendingVideoForOneHeart() {
        // The upload fails, so any ShowResult that opens can only come from the callback below.
        server.enqueue(new MockResponse().setResponseCode(500));
        LoadingActivity activity = start(false).get();
        LoadingActivity.Companion.setVidid("vid9");
        // The callback takes the prefs helper wrapped in a Kotlin ObjectRef, so it is built here
        // around the activity.
        Ref.ObjectRef<PrefsHelper> prefsRef = new Ref.ObjectRef<>();
        prefsRef.element = new PrefsHelper(activity);

        // The dismissal is invoked directly rather than through a shown ad.
        new InterstitialShowCallback(activity, 1, prefsRef).onAdDismissedFullScreenContent();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AdState.isAdLoaded);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowResult.class.getName(), result.getComponent().getClassName());
        assertEquals("vid9", result.getStringExtra("videoid"));
        assertEquals(1, prefs.getInt("avail_hearts", -1));
        assertTrue(activity.isFinishing());
    }
}
