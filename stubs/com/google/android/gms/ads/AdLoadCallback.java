// Stand-in for the Google Mobile Ads SDK, which is not served with the API this code calls:
// the callback of a full-screen ad's load.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** Answers a load on the main thread: with the ad, or with an error if a test asked for one. */
    public static <AdT> void answer(AdT ad, AdLoadCallback<AdT> callback) {
        boolean fail = MobileAds.takeFailure();
        MobileAds.onMainThread(() -> {
            if (fail) {
                callback.onAdFailedToLoad(new LoadAdError("The load was made to fail."));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }
}
