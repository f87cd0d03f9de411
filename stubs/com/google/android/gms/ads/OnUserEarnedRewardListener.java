// Stand-in for the Google Mobile Ads SDK, which is not served with the API this code calls:
// the listener that a rewarded ad gives its reward to.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
