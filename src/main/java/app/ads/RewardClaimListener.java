/*
 * Reward listener for the rewarded interstitial that always marks AdState.rewardEarned. In mode 2
 * it only records unlockPending and returns; in any other mode it sets the stored hearts to 2 and,
 * when a video id is pending, opens ShowResult for it and finishes the activity.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.quasania.talkativeface.activities.LoadingActivity;
import com.quasania.talkativeface.activities.ShowResult;

import kotlin.jvm.internal.Ref;

public final class RewardClaimListener implements OnUserEarnedRewardListener {
    public final int mode;
    public final Ref.ObjectRef<PrefsHelper> prefs;
    public final Activity activity;

    public RewardClaimListener(int mode, Ref.ObjectRef<PrefsHelper> prefs, Activity activity) {
        this.mode = mode;
        this.prefs = prefs;
        this.activity = activity;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        int mode = this.mode;
        Ref.ObjectRef<PrefsHelper> ref = this.prefs;
        Activity activity = this.activity;
        // Set before the mode check, so the flag is raised in every mode.
        AdState.rewardEarned = true;
        if (mode == 2) {
            AdState.unlockPending = true;
            return;
        }
        // Hearts become 2, whatever the earlier balance was.
        ref.element.setAvailHearts(2);
        LoadingActivity.Companion companion = LoadingActivity.Companion;
        if (!companion.getVidid().equals("")) {
            activity.startActivity(new Intent(activity, ShowResult.class).putExtra("from", "online").putExtra("videoid", companion.getVidid()));
            // Clearing the id keeps InterstitialShowCallback from reopening the video or charging
            // a heart on dismissal.
            companion.setVidid("");
            activity.finish();
        }
    }
}
