/*
 * Robolectric tests of the downloads page. open seeds FakeMediaStore with video paths, hosts a
 * DownloadsFragment in a plain AppCompatActivity and waits for the list's adapter. Tests then
 * click rows, use long-press selection and the delete dialog, or call the fragment's listeners
 * directly, and check the list, the fake store and the views shown.
 */
package app.face.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.VideoDownloadedEvent;
import com.quasania.talkativeface.activities.DownlaodsAct;
import com.quasania.talkativeface.activities.FakeMediaStore;
import com.quasania.talkativeface.activities.ShowResult;
import com.rallato.pictalking.faceaianimator.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DownloadsFragmentTest {
    /**
     * OLD and NEW lie in the Download/Pic Talk folder and OTHER does not. The tests expect only
     * the first two to be listed, with NEW, the newer one, in row 0.
     */
    static final String OLD = "/storage/emulated/0/Download/Pic Talk/fun_01-00-00.mp4";
    static final String NEW = "/storage/emulated/0/Download/Pic Talk/fun_02-00-00.mp4";
    static final String OTHER = "/storage/emulated/0/DCIM/holiday.mp4";

    private AppCompatActivity activity;
    private DownloadsFragment fragment;
    private RecyclerView list;

    private ActivityController<AppCompatActivity> controller;

    @After
    public void leaveTheScreen() {
        // The long-press flag lives in a companion object that outlives the activity, so it is
        // reset here to keep selection mode from carrying into the next test.
        DownlaodsAct.Companion.setLongPress(false);
        controller.pause().stop().destroy();
    }

    private void open(String... videos) throws InterruptedException {
        FakeMediaStore.install(videos);
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        fragment = new DownloadsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // commitNow has already created the fragment's view, but the adapter is set later, hence
        // the wait.
        list = fragment.requireView().findViewById(R.id.vidrecycler);
        FakeMediaStore.idleUntil(() -> list.getAdapter() != null);
    }

    @Test
    public void listsOpensSelectsAllAndDeletesThroughItsListeners() throws Exception {
        open(OLD, OTHER, NEW);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, fragment.binding.nativeAdTemplate.getVisibility());

        // Row 0 is NEW. A click must start ShowResult with that path in the from extra.
        FakeMediaStore.row(list, 0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowResult.class.getName(), opened.getComponent().getClassName());
        assertEquals(NEW, opened.getStringExtra("from"));

        // A long press enters selection mode. Select-all then selects both listed videos without
        // blocking, hence the wait for two.
        FakeMediaStore.row(list, 1).itemView.performLongClick();
        CheckBox selectAll = fragment.requireView().findViewById(R.id.selectAll);
        selectAll.performClick();
        FakeMediaStore.idleUntil(() -> fragment.selectedVideos.size() == 2);
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.del).getVisibility());

        fragment.requireView().findViewById(R.id.del).performClick();
        // Clicking seclinear in the dialog is what carries out the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.seclinear).performClick();
        // Both listed files leave the store while OTHER, which was never listed, stays. The
        // empty-state text then shows and selection mode ends.
        FakeMediaStore.idleUntil(() -> list.getAdapter().getItemCount() == 0 && FakeMediaStore.paths().size() == 1);
        assertEquals(Arrays.asList(OTHER), FakeMediaStore.paths());
        assertEquals(View.VISIBLE, fragment.binding.nodownloads.getVisibility());
        assertFalse(DownlaodsAct.Companion.isLongPress());
    }

    @Test
    public void anApprovedSystemDeleteRemovesTheClickedPosition() throws Exception {
        open(OLD, NEW);
        // Acts as if row 1, OLD, had been clicked and the system delete had been approved. That
        // row goes and NEW remains.
        fragment.clickedPosition = 1;
        new DeleteResultListener(fragment, fragment.binding).onActivityResult(new ActivityResult(Activity.RESULT_OK, null));
        assertEquals(1, fragment.videosList.size());
        assertEquals(NEW, fragment.videosList.get(0).path);
        assertTrue(fragment.requireView().findViewById(R.id.relout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletingASelectedRowBelowTheTopTakesOutThatRow() throws Exception {
        open(OLD, NEW);
        // Row 1 rather than row 0 is selected, so a delete that removed the top row instead would
        // leave OLD behind and fail.
        FakeMediaStore.row(list, 1).itemView.performLongClick();
        fragment.requireView().findViewById(R.id.del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.seclinear).performClick();
        // The in-memory list changes at once; the store and the adapter catch up later, hence the
        // wait.
        assertEquals(1, fragment.videosList.size());
        assertEquals(NEW, fragment.videosList.get(0).path);
        FakeMediaStore.idleUntil(() -> FakeMediaStore.paths().size() == 1 && list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList(NEW), FakeMediaStore.paths());
    }

    @Test
    public void aLoadOrScanThatEndsAfterTheViewIsGoneLeavesTheFragmentAlone() throws Exception {
        open(OLD, NEW);
        VideoDownloadedEvent saved = new VideoDownloadedEvent();
        saved.setFlag(true);
        saved.label = NEW;
        // Posted sticky so it stays on the bus through the detach. It is removed at the end so it
        // cannot reach later tests.
        EventBus.getDefault().postSticky(saved);
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        // Detaching destroys the view, which must also unregister its observer on the video store.
        assertTrue(shadowOf(activity.getContentResolver()).getContentObservers(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).isEmpty());

        AtomicReference<Throwable> failure = new AtomicReference<>();
        // The scan callback runs on a thread of its own, as a media scanner would call it.
        // Anything it throws is captured instead of lost.
        Thread scanner = new Thread(() -> new ScanCompleteListener(fragment).onScanCompleted(NEW, null));
        scanner.setUncaughtExceptionHandler((thread, error) -> failure.set(error));
        scanner.start();
        scanner.join();
        // Crashes on the main thread during the idle are captured too, and the old handler is put
        // back afterwards. The sleep gives anything the scan thread posted time to reach the main
        // looper.
        Thread.UncaughtExceptionHandler crash = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> failure.set(error));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.currentThread().setUncaughtExceptionHandler(crash);
        // Neither thread may have failed although the view was gone.
        assertEquals(null, failure.get());

        // Reattaching rebuilds the view, which reloads both videos and registers exactly one
        // observer, so the detach left no duplicate behind.
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        list = fragment.requireView().findViewById(R.id.vidrecycler);
        FakeMediaStore.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(1, shadowOf(activity.getContentResolver()).getContentObservers(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).size());
        EventBus.getDefault().removeStickyEvent(saved);
    }
}
