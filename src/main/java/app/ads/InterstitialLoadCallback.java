/*
 * Records each rewarded interstitial load result in AdState: a loaded ad is stored and flagged as
 * available, and a failure clears both the ad and the flag.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.d("reward_history", "reward interstitial onAdFailedToLoad: " + loadAdError.getMessage());
        // Clearing the reference together with the flag keeps interstitialAd and isAdLoaded
        // consistent with each other.
        AdState.interstitialAd = null;
        AdState.isAdLoaded = false;
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        Log.d("reward_history", "reward interstitial Ad was loaded.");
        AdState.interstitialAd = rewardedAd;
        AdState.isAdLoaded = true;
    }
}
