/*
 * Checks that starting the app subscribes to the "news" topic, by looking for the success line
 * logged under the tag "subscription".
 */
package com.quasania.talkativeface;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void theAppSubscribesToItsTopicWhenItStarts() {
        // Idling lets the subscription's completion callback run and write its log entry.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("subscription").stream()
                .anyMatch(entry -> entry.msg.equals("Subscribed to news")));
    }
}
