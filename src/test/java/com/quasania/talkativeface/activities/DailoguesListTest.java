/*
 * Robolectric tests of the DailoguesList screen. Each test seeds Room through DialogueRepository
 * tasks and the "vpSharedPreferences" file, then opens the activity and polls the main looper
 * until background loading has filled its arrays. It then clicks rows, dialogs and the "more"
 * button and checks the started intents, toasts, DownloadManager requests and MediaPlayer state.
 * Static state is cleared after each test: the MyRoomDatabase instance and the AdState fields. The
 * reward test uses AdScreen.showOver to play the system's part while the ad runs. The last test
 * drives MemeAdapter alone, without the screen.
 */
package com.quasania.talkativeface.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdState;
import app.ads.InterstitialLoadCallback;
import app.media.list.MemeAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.rallato.pictalking.faceaianimator.R;
import com.rallato.pictalking.faceaianimator.RoomDatabase.MyRoomDatabase;

import dialogue.db.Dialogue;
import dialogue.db.DialogueDao;
import dialogue.db.DialogueRepository;

import meme.core.TextFlag;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DailoguesListTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the preference file the screen reads ("avail_hearts", "is_first_dialog_click",
     * "list_length", "total_list_length"), so tests write it before opening to choose a branch.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("vpSharedPreferences", Context.MODE_PRIVATE);
    /**
     * Whether this Downloads subfolder exists decides several branches: whether "more" is shown
     * and whether play offers downloads. Tests create it with mkdirs and assert the result, so it
     * must not exist at the start of a test.
     */
    private final File audios = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Pic Talk Audios");
    /**
     * Kept as a field so AdScreen.showOver and resume can drive the same screen's lifecycle.
     */
    private ActivityController<DailoguesList> controller;

    @After
    public void reset() {
        // Closing and clearing the singleton means the next test opens a fresh database instead of
        // reusing this test's rows.
        if (MyRoomDatabase.instance != null) {
            MyRoomDatabase.instance.close();
            MyRoomDatabase.instance = null;
        }
        // A loaded ad or a pending unlock from the reward test would otherwise still be set when
        // the next test starts.
        AdState.interstitialAd = null;
        AdState.isAdLoaded = false;
        AdState.unlockPending = false;
    }

    /** Inserts dialogues 1..count, opens the screen and waits until its list holds the unlocked ones. */
    private DailoguesList open(int count) throws Exception {
        DialogueDao dao = new DialogueRepository(app).dao;
        for (int i = 1; i <= count; i++) {
            // get() waits for each insert, so every row exists before the activity starts loading.
            new DialogueRepository.InsertDialogueTask(dao)
                    .execute(new Dialogue("key" + i, "Dialogue " + i, "http://host/audios/" + i + ".mp3")).get();
        }
        // setup() takes the activity through create, start and resume, which starts its loading.
        controller = Robolectric.buildActivity(DailoguesList.class).setup();
        return awaitList(controller.get(), count);
    }

    /** Polls until the list holds the unlocked rows, then a few rounds more for any rebuild still running. */
    private static DailoguesList awaitList(DailoguesList activity, int count) throws InterruptedException {
        // The loop runs at most 300 rounds of 10 ms, about 3 s. settled counts ready rounds in a
        // row, and one round that is not ready sets it back to 0. For example, if rounds 7 to 11
        // are ready, the loop ends after round 11.
        for (int i = 0, settled = 0; i < 300 && settled < 5; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            // The check is ready once all three raw arrays hold every row and mCopyArray, which
            // the adapter shows, holds arrLength entries.
            boolean ready = activity.getArr().size() == count && activity.getAudiosArr().size() == count
                    && activity.getDilaoeKeywordarr().size() == count && activity.getMCopyArray().size() == activity.getArrLength();
            settled = ready ? settled + 1 : 0;
        }
        // Advancing the clock 50 ms runs delayed posts such as adapter updates. The method returns
        // even if the lists never became ready, leaving the assertions to fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return activity;
    }

    private static MemeAdapter.MemeViewHolder row(DailoguesList activity, int position) {
        RecyclerView list = activity.findViewById(R.id.dailogesrecycler);
        // This is null for a row that is not laid out, so tests only touch the first few
        // positions.
        return (MemeAdapter.MemeViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static int drawableOf(ImageView view) {
        // The drawable's source resource id lets icon checks compare against R.drawable values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void resume(ActivityController<DailoguesList> controller) {
        // Pausing and resuming reruns the screen's resume logic, and idling then runs what that
        // logic posted.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheUnlockedDialoguesAndChoosingOneWithHeartsOpensTheUploadWithItsKeyword() throws Exception {
        // With three hearts and no first-choice prompt, a choice opens the upload screen directly.
        prefs.edit().putInt("avail_hearts", 3).putBoolean("is_first_dialog_click", false).commit();
        DailoguesList activity = open(10);

        assertEquals("3", ((TextView) activity.findViewById(R.id.hearts)).getText().toString());
        // Ten rows exist, but with "list_length" unset only seven are shown.
        assertEquals(7, activity.getListAdapter().getItemCount());
        assertEquals("Dialogue 1", row(activity, 0).title.getText().toString());
        assertEquals("Dialogue 7", activity.getMCopyArray().get(6).text);
        assertEquals(10, prefs.getInt("total_list_length", 0));

        // Position 2 is the third row, so its key is key3.
        row(activity, 2).title.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("key3", started.getStringExtra("dailog"));
        // A choice paid with hearts starts without the ad flag.
        assertFalse(started.getBooleanExtra("showAd", false));

        // offline, a choice only tells so
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row(activity, 4).title.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No Internet Connection:(", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFirstChoiceAndAChoiceWithoutHeartsAskForTheRewardVideo() throws Exception {
        // No preferences are written, so this click counts as the first choice and no hearts are
        // available.
        DailoguesList activity = open(7);

        row(activity, 1).title.performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        // The first-choice dialog hides the action text and shows the heart image.
        assertEquals(View.GONE, first.findViewById(R.id.actiontext).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.hertimg).getVisibility());
        // Watching the ad still opens the upload screen, with showAd true, and dismisses the
        // dialog.
        first.findViewById(R.id.watchad).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("key2", started.getStringExtra("dailog"));
        assertTrue(started.getBooleanExtra("showAd", false));
        assertFalse(first.isShowing());

        // Here the choice is not the first and no hearts are left.
        prefs.edit().putBoolean("is_first_dialog_click", false).putInt("avail_hearts", 0).commit();
        row(activity, 0).title.performClick();
        Dialog noHearts = ShadowDialog.getLatestDialog();
        // This dialog shows the action text, stays open and starts nothing.
        assertEquals(View.VISIBLE, noHearts.findViewById(R.id.actiontext).getVisibility());
        assertTrue(noHearts.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theMoreDialoguesRewardUnlocksSevenMoreWhenTheAdClosesAndDownloadsTheirAudios() throws Exception {
        // The audio folder must exist for "more" to show and for the unlocked audios to download.
        assertTrue(audios.mkdirs());
        // Loading through the app's own callback leaves a loaded ad in AdState before the screen
        // opens, and reset() clears it afterwards.
        RewardedInterstitialAd.load(app, "unit", new AdRequest.Builder().build(), new InterstitialLoadCallback());
        // Sixteen rows with seven shown leave seven more beyond the unlocked ones, so "more" is
        // visible.
        DailoguesList activity = open(16);
        TextView more = activity.findViewById(R.id.downmore);
        assertEquals(View.VISIBLE, more.getVisibility());

        more.performClick();
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, reward.findViewById(R.id.hertimg).getVisibility());
        reward.findViewById(R.id.watchad).performClick();
        // The ad runs to its end and the screen comes back, which is when the unlock is applied.
        AdScreen.showOver(controller);

        // The reward moves list_length from 7 to 14.
        assertEquals(14, prefs.getInt("list_length", 0));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Seven requests, one per newly unlocked dialogue from 8 to 14.
        assertEquals(7, downloads.getRequestCount());
        Set<String> titles = new HashSet<>();
        long last = -1;
        // Request ids are not assumed to start at 0. The loop scans ids 0..99 until seven titles
        // are found, and last keeps the largest id found.
        for (long id = 0; titles.size() < 7 && id < 100; id++) {
            DownloadManager.Request request = downloads.getRequest(id);
            if (request != null) {
                titles.add(shadowOf(request).getTitle().toString());
                last = id;
            }
        }
        assertTrue(titles.contains("Dialogue 8") && titles.contains("Dialogue 14"));
        // The largest id belongs to Dialogue 14. Its file goes to Download/Pic Talk
        // Audios/<title>.mp3, and "/+" allows a doubled slash in the path.
        assertEquals("http://host/audios/14.mp3", shadowOf(downloads.getRequest(last)).getUri().toString());
        assertTrue(shadowOf(downloads.getRequest(last)).getDestination().getPath().matches(".*/Download/+Pic Talk Audios/Dialogue 14\\.mp3"));

        // the last download's completion lists the fourteen
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, last));
        // awaitList waits for all sixteen rows in the raw arrays, of which fourteen are now shown.
        awaitList(activity, 16);
        assertEquals(14, activity.getListAdapter().getItemCount());
        // the reward is spent: a later return downloads nothing more
        resume(controller);
        assertEquals(7, downloads.getRequestCount());
    }

    @Test
    public void playPlaysTheRowAudioUntilItEnds() throws Exception {
        assertTrue(audios.mkdirs());
        String path = new File(audios, "Dialogue 1.mp3").getPath();
        // Registering Dialogue 1's file path as a 1000 ms clip lets the screen's player prepare
        // and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        DailoguesList activity = open(7);

        row(activity, 0).playButton.performClick();
        // 50 ms lets preparation and start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        MediaPlayer player = activity.getMPlayer();
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource(path), shadowOf(player).getDataSource());
        assertEquals(R.drawable.pause, drawableOf(row(activity, 0).playButton));

        // 1100 ms passes the 1000 ms duration, so completion fires and the icon returns to play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.d_play, drawableOf(row(activity, 0).playButton));
    }

    @Test
    public void playingARowWhoseAudioIsMissingWhileAnotherPlaysLeavesBothIdle() throws Exception {
        assertTrue(audios.mkdirs());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(audios, "Dialogue 1.mp3").getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Dialogue 2's data source throws IOException when it is set.
        ShadowMediaPlayer.addException(DataSource.toDataSource(new File(audios, "Dialogue 2.mp3").getPath()), new IOException("no such file"));
        DailoguesList activity = open(7);
        // Both rows are tapped without idling in between, so the second tap comes while the first
        // may still be starting.
        row(activity, 0).playButton.performClick();
        row(activity, 1).playButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(R.drawable.d_play, drawableOf(row(activity, 0).playButton));
        assertEquals(R.drawable.d_play, drawableOf(row(activity, 1).playButton));
        // The failed row's flag, which marks it as playing, stays false.
        assertFalse(activity.getMCopyArray().get(1).flag);
    }

    @Test
    public void leavingBeforeTheListLoadsAndFewerDialoguesThanUnlockedGoWell() throws Exception {
        controller = Robolectric.buildActivity(DailoguesList.class).setup();
        // The screen is destroyed before its loading finishes, and afterwards no download receiver
        // may remain registered.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty());

        // All dialogues are deleted, so the next open sees exactly three.
        new DialogueRepository.DeleteDialoguesTask(new DialogueRepository(app).dao).execute().get();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread.UncaughtExceptionHandler crash = Thread.currentThread().getUncaughtExceptionHandler();
        // The handler catches any error that reaches the test thread's uncaught handler while the
        // screen loads, and the saved handler is put back right after.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> failure.set(error));
        DailoguesList activity = open(3);
        Thread.currentThread().setUncaughtExceptionHandler(crash);
        assertNull(failure.get());
        // With fewer dialogues than seven, all three are shown.
        assertEquals(3, activity.getListAdapter().getItemCount());
    }

    @Test
    public void withoutTheAudioFolderPlayOffersToDownloadEachUnlockedAudio() throws Exception {
        // Nine dialogues and no audio folder, so tapping play offers downloads instead of playing.
        DailoguesList activity = open(9);
        row(activity, 3).playButton.performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.download_dialogue).performClick();

        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Only the seven unlocked audios are requested, not all nine.
        assertEquals(7, downloads.getRequestCount());
        assertFalse(offer.isShowing());
    }

    @Test
    public void moreDialoguesShowWhileSevenMoreRemainAndTheAudioFolderExists() throws Exception {
        // A stored list_length of 14 with fourteen dialogues, but the audio folder is still
        // missing.
        prefs.edit().putInt("list_length", 14).commit();
        DailoguesList activity = open(14);
        TextView more = activity.findViewById(R.id.downmore);
        // no audio folder: hidden, and the list falls back to seven
        assertEquals(View.GONE, more.getVisibility());
        // Without the folder, "more" is hidden and the value falls back to 7.
        assertEquals(7, prefs.getInt("list_length", 0));

        assertTrue(audios.mkdirs());
        resume(controller);
        // With the folder present, seven shown and seven more remaining, "more" appears.
        assertEquals(View.VISIBLE, more.getVisibility());

        // A value of 8 leaves only six of the fourteen beyond it, and after resuming "more" is
        // hidden and the value is back to 7.
        prefs.edit().putInt("list_length", 8).commit();
        resume(controller);
        assertEquals(View.GONE, more.getVisibility());
        assertEquals(7, prefs.getInt("list_length", 0));
    }

    @Test
    public void rowBackgroundsFollowTheLargestDivisorOfThePosition() {
        ArrayList<TextFlag> items = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            items.add(new TextFlag("t" + i, false));
        }
        // The adapter is built alone with a listener that does nothing, so binding needs no
        // activity or RecyclerView.
        MemeAdapter adapter = new MemeAdapter(items, app, (view, position, list, play, longPress) -> { });
        // Each entry follows the largest of 2..6 that divides the position: 6→d6, 5→d5, 4→d7,
        // 3→d4, 2→d3, and none→d1. For example, 10 is divisible by 2 and 5, so it takes d5, and 0
        // is divisible by all of them, so it takes d6.
        int[] expected = {R.drawable.d6, R.drawable.d1, R.drawable.d3, R.drawable.d4, R.drawable.d7, R.drawable.d5,
                R.drawable.d6, R.drawable.d1, R.drawable.d7, R.drawable.d4, R.drawable.d5, R.drawable.d1, R.drawable.d6};
        for (int position = 0; position < 13; position++) {
            // A plain FrameLayout is enough as the parent for inflating the row, and viewType 0 is
            // the only type used.
            MemeAdapter.MemeViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
            adapter.onBindViewHolder(holder, position);
            assertEquals("position " + position, expected[position], shadowOf(holder.container.getBackground()).getCreatedFromResId());
        }
    }
}
