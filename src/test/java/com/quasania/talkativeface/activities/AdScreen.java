package com.quasania.talkativeface.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the system's part when a screen shows a full-screen ad: the screen is paused and stopped,
 * the ad's activity that it started runs, with the main looper's clock, until the ad closes, and
 * the screen returns unless it finished meanwhile.
 */
final class AdScreen {

    /**
     * Precondition: the screen's next started activity must be the ad, or the first assertion
     * fails.
     */
    static void showOver(ActivityController<? extends Activity> screen) {
        Intent ad = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        // The ad covers the screen, so the screen is paused and stopped before the ad's activity
        // is set up.
        screen.pause().stop();
        ActivityController<AdActivity> cover = Robolectric.buildActivity(AdActivity.class, ad).setup();
        assertFalse(cover.get().isFinishing());
        // Advancing the looper clock by PLAY_MILLIS is what lets the ad finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdActivity.PLAY_MILLIS));
        assertTrue(cover.get().isFinishing());
        // The ad is paused before the screen comes back, and it is stopped and destroyed only
        // afterwards.
        cover.pause();
        // A screen that finished while the ad ran must not be restarted.
        if (!screen.get().isFinishing()) {
            screen.restart().resume();
        }
        cover.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
