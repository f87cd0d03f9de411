// Stand-in for the Google Mobile Ads SDK, which is not served with the API this code calls:
// its entry point, and the test hook that makes the next ad load fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static boolean failNextLoad;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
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

    static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
