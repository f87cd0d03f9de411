/*
 * Robolectric tests of the DownlaodsAct video list, read from FakeMediaStore registered under the
 * "media" authority. Only paths in the Pic Talk download folder are listed, newest first. The
 * tests cover opening a video, selection mode, deleting after confirmation, releasing the content
 * observer, and a delete that needs the user's consent. The selection-mode flag lives statically
 * on DownlaodsAct.Companion, so it is reset after each test, and each test leaves its screen
 * destroyed.
 */
package com.quasania.talkativeface.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.VideoDownloadedEvent;
import app.media.list.VideoAdapter;
import meme.core.MemePath;

import com.google.android.ads.nativetemplates.TemplateView;
import com.rallato.pictalking.faceaianimator.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownlaodsActTest {
    /**
     * FakeMediaStore gives modification times 1000, 1001, … in install order, so a path installed
     * later counts as newer. OLD and NEW lie in the Pic Talk folder, and OTHER lies outside it.
     */
    static final String OLD = "/storage/emulated/0/Download/Pic Talk/fun_01-00-00.mp4";
    static final String NEW = "/storage/emulated/0/Download/Pic Talk/fun_02-00-00.mp4";
    static final String OTHER = "/storage/emulated/0/DCIM/holiday.mp4";

    private ActivityController<DownlaodsAct> controller;

    @After
    public void leaveTheScreen() {
        // Without this reset, a later test would start in selection mode.
        DownlaodsAct.Companion.setLongPress(false);
        // A test may already have destroyed the screen itself, so it is only destroyed here if it
        // is still alive.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void listsPicTalkVideosNewestFirstOpensSelectsAndDeletes() throws Exception {
        // The times are OLD 1000, OTHER 1001 and NEW 1002.
        FakeMediaStore.install(OLD, OTHER, NEW);
        controller = Robolectric.buildActivity(DownlaodsAct.class).setup();
        DownlaodsAct activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.vidrecycler);
        // The adapter is only set after the background query finishes, so the test polls for it.
        FakeMediaStore.idleUntil(() -> list.getAdapter() != null);
        // Only two items are shown, because OTHER is outside the folder.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relout).getVisibility());
        assertEquals(View.VISIBLE, ((TemplateView) activity.findViewById(R.id.maintemplate)).getVisibility());

        // a tap opens the newest video in the result screen
        FakeMediaStore.row(list, 0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowResult.class.getName(), opened.getComponent().getClassName());
        assertEquals(NEW, opened.getStringExtra("from"));

        // a long press enters selection mode; select all, then delete after confirming
        FakeMediaStore.row(list, 0).itemView.performLongClick();
        assertTrue(DownlaodsAct.Companion.isLongPress());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.leaveit).getVisibility());
        CheckBox selectAll = activity.findViewById(R.id.selectAll);
        selectAll.performClick();
        // Selecting all runs with a progress view, and the check waits for that view to hide.
        FakeMediaStore.idleUntil(() -> activity.findViewById(R.id.videosProgress).getVisibility() == View.GONE);
        assertTrue(selectAll.isChecked());

        activity.findViewById(R.id.del).performClick();
        // seclinear is the confirm button of the delete dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.seclinear).performClick();
        // Deleting removes both listed rows from the store but leaves OTHER, which was never
        // listed.
        FakeMediaStore.idleUntil(() -> list.getAdapter().getItemCount() == 0 && FakeMediaStore.paths().size() == 1);
        assertEquals(Arrays.asList(OTHER), FakeMediaStore.paths());
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(DownlaodsAct.Companion.isLongPress());
    }

    @Test
    public void selectionRules() throws Exception {
        FakeMediaStore.install(OLD, NEW);
        controller = Robolectric.buildActivity(DownlaodsAct.class).setup();
        DownlaodsAct activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.vidrecycler);
        FakeMediaStore.idleUntil(() -> list.getAdapter() != null);
        CheckBox selectAll = activity.findViewById(R.id.selectAll);

        // selecting every item one by one ticks "select all"; deselecting one unticks it
        FakeMediaStore.row(list, 0).itemView.performLongClick();
        assertFalse(selectAll.isChecked());
        // Selecting row 1 as well covers every row, so the box becomes ticked.
        FakeMediaStore.row(list, 1).itemView.performClick();
        assertTrue(selectAll.isChecked());
        FakeMediaStore.row(list, 1).itemView.performClick();
        assertFalse(selectAll.isChecked());

        // leaving selection mode clears every mark
        activity.findViewById(R.id.leaveit).performClick();
        assertFalse(DownlaodsAct.Companion.isLongPress());
        assertEquals(View.GONE, activity.findViewById(R.id.del).getVisibility());
        // After leaving selection mode, a tap opens the video again instead of selecting it.
        FakeMediaStore.row(list, 0).itemView.performClick();
        assertEquals(ShowResult.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLaterEntryShowsTheLoadedListAndLeavingLetsGoOfItsObserver() throws Exception {
        // Marking the screen as already entered once, with a stored size of 0, takes the
        // later-entry path.
        RuntimeEnvironment.getApplication().getSharedPreferences("vpSharedPreferences", Context.MODE_PRIVATE)
                .edit().putBoolean("is_firsttime_entered", false).putInt("videosize", 0).commit();
        FakeMediaStore.install(NEW);
        controller = Robolectric.buildActivity(DownlaodsAct.class).setup();
        DownlaodsAct activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.vidrecycler);
        FakeMediaStore.idleUntil(() -> list.getAdapter() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nodownloads).getVisibility());

        controller.pause().stop().destroy();
        // After destroy, no observer may stay registered on the external video URI.
        assertTrue(shadowOf(activity.getContentResolver()).getContentObservers(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).isEmpty());
    }

    @Test
    public void anApprovedConsentTakesOutTheDeletedVideoAfterAReload() throws Exception {
        String newest = "/storage/emulated/0/Download/Pic Talk/fun_03-00-00.mp4";
        // OLD has id 1 and time 1000, and NEW has id 2 and time 1001.
        FakeMediaStore.install(OLD, NEW);
        // FakeMediaStore's delete throws SecurityException for id 1, so the screen has to ask for
        // consent.
        FakeMediaStore.foreign.add("1");
        controller = Robolectric.buildActivity(DownlaodsAct.class).setup();
        DownlaodsAct activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.vidrecycler);
        FakeMediaStore.idleUntil(() -> list.getAdapter() != null);

        // Newest first puts OLD at position 1.
        FakeMediaStore.row(list, 1).itemView.performLongClick();
        activity.findViewById(R.id.del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.seclinear).performClick();
        // While consent is pending, OLD stays in the store and the list still holds two items.
        FakeMediaStore.idleUntil(() -> list.getAdapter().getItemCount() == 2);

        // a download finishes while the system asks, and the list reloads with it on top
        FakeMediaStore.rows.add(new String[]{"3", newest, "1002"});
        VideoDownloadedEvent saved = new VideoDownloadedEvent();
        saved.setFlag(true);
        saved.label = newest;
        // A sticky event with the flag set and the new path as its label makes the screen reload
        // while the consent request is open.
        EventBus.getDefault().postSticky(saved);
        FakeMediaStore.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // The default EventBus is shared by every test, so the sticky event is removed.
        EventBus.getDefault().removeStickyEvent(saved);

        // On consent the system deletes the row, so OLD leaves the store before the answer is
        // delivered.
        FakeMediaStore.rows.removeIf(row -> row[1].equals(OLD));
        // The request code of the IntentSender launched for consent routes the result back to the
        // screen's registered callback.
        int asked = shadowOf(activity).getLastIntentSenderRequest().requestCode;
        activity.getActivityResultRegistry().dispatchResult(asked, Activity.RESULT_OK, null);
        List<MemePath> shown = ((VideoAdapter) list.getAdapter()).videolist;
        // After the reload, the list shows the new video first, then NEW, and OLD is gone.
        assertEquals(Arrays.asList(newest, NEW), Arrays.asList(shown.get(0).path, shown.get(1).path));
        assertEquals(2, shown.size());
    }
}
