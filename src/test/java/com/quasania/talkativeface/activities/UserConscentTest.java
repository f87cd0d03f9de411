/*
 * Robolectric tests of the consent screen, which the manifest's launcher intent opens. On the
 * first launch, accepting starts Splash, finishes the screen and stores is_first_time as false. A
 * later launch in the same application shows no accept button and goes straight to Splash. The
 * privacy link opens an https page with ACTION_VIEW and leaves the screen open.
 */
package com.quasania.talkativeface.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.rallato.pictalking.faceaianimator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserConscentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the activity of the manifest's launcher intent, as the phone's icon does. */
    private UserConscent launch() {
        // This also checks that the manifest's launcher activity is UserConscent, so a change
        // there fails every test.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(UserConscent.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(UserConscent.class, launcher).setup().get();
    }

    @Test
    public void firstLaunchShowsTheConsentWhoseAcceptOpensSplashAndLaterLaunchesGoStraightThere() {
        UserConscent first = launch();
        first.findViewById(R.id.acceptTerms).performClick();
        assertEquals(Splash.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
        // The default is true, so false proves the accept handler wrote the flag.
        assertFalse(app.getSharedPreferences("vpSharedPreferences", Context.MODE_PRIVATE).getBoolean("is_first_time", true));

        UserConscent later = launch();
        // A null button means the consent layout was never shown on this launch.
        assertNull(later.findViewById(R.id.acceptTerms));
        assertEquals(Splash.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void privacyLinkOpensThePolicyInABrowser() {
        UserConscent activity = launch();
        activity.findViewById(R.id.privacyPolicyText).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https", browser.getData().getScheme());
        assertFalse(activity.isFinishing());
    }
}
