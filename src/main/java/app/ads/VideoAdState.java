/*
 * Static state for the rewarded video ad, shared by its load and show callbacks.
 */
package app.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

public final class VideoAdState {
    public static RewardedAd rewardedAd;
    public static boolean rewardEarned;
    public static int pendingHearts;
}
