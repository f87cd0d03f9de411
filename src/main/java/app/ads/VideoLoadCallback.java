/*
 * Stores each rewarded video load result in VideoAdState.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class VideoLoadCallback extends RewardedAdLoadCallback {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("reward_history", "reward video Ad was failed.");
        // rewardEarned is left unchanged on failure.
        VideoAdState.rewardedAd = null;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        Log.d("reward_history", "reward video Ad was loaded.");
        VideoAdState.rewardedAd = rewardedAd;
        // rewardEarned is raised as soon as an ad loads, before any reward is granted;
        // VideoShowCallback lowers it on a failed show or a dismissal.
        VideoAdState.rewardEarned = true;
    }
}
