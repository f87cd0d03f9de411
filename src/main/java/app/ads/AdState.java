/*
 * Static state for the rewarded interstitial ad, shared by its load, show and reward callbacks.
 */
package app.ads;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public final class AdState {
    public static RewardedInterstitialAd interstitialAd;
    public static boolean isAdLoaded;
    public static boolean unlockPending;
    public static boolean rewardEarned;
    public static int pendingHearts;
}
