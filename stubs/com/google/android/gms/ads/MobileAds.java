// Stand-in for the Google Mobile Ads SDK, which is not served with the API this code calls:
// its entry point, and the test hooks that make the next ad load or show fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static boolean failNextLoad;
    private static boolean failNextShow;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The listener always hears with an empty status, whereas the SDK's status reports each
        // adapter's state.
        onMainThread(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /**
     * Test hook: the next ad load answers with a LoadAdError (a native ad load answers nothing)
     * instead of an ad. Nothing in the app calls it.
     */
    public static void failNextLoad() {
        failNextLoad = true;
    }

    /** Whether this load is the one that a test asked to fail; asking clears the request. */
    static boolean takeFailure() {
        boolean fail = failNextLoad;
        failNextLoad = false;
        return fail;
    }

    /** Test hook: the next full-screen ad shown reports that it failed to show. */
    public static void failNextShow() {
        failNextShow = true;
    }

    /** Whether this show is the one that a test asked to fail; asking clears the request. */
    static boolean takeShowFailure() {
        boolean fail = failNextShow;
        failNextShow = false;
        return fail;
    }

    static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
