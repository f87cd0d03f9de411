// Stand-in for the Google Mobile Ads SDK, which is not served with the API this code calls:
// what its full-screen ads share. Showing one starts AdActivity over the given activity, as the
// SDK does; there the callback set by then hears that it showed and, once the ad has played for
// AdActivity.PLAY_MILLIS, the reward listener (if any) gets one reward, the ad closes, and the
// callback hears that it was dismissed. After MobileAds.failNextShow() the next show only tells
// the callback that it failed to show.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    /** The ad that the next AdActivity plays. */
    static FullScreenAd showing;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnUserEarnedRewardListener rewardListener;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Unlike the SDK, where each full-screen ad shows only once, this stub plays the same ad again
     * on every call.
     */
    protected void play(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (MobileAds.takeShowFailure()) {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError("The ad failed to show."));
            }
            return;
        }
        this.rewardListener = rewardListener;
        showing = this;
        activity.startActivity(new Intent(activity, AdActivity.class));
    }

    /** Plays in the AdActivity that covers the screen, and closes it when the ad has run. */
    void playIn(AdActivity adActivity) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem());
            }
            adActivity.finish();
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        }, AdActivity.PLAY_MILLIS);
    }
}
