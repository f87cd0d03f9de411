/*
 * Reward listener that does nothing in mode 2. In any other mode it sets the stored hearts to 2
 * and, when LoadingActivity holds a pending video id, opens ShowResult for it and finishes the
 * activity. Unlike RewardClaimListener it never touches AdState.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.quasania.talkativeface.activities.LoadingActivity;
import com.quasania.talkativeface.activities.ShowResult;

import kotlin.jvm.internal.Ref;

public final class RewardClaimCallback implements OnUserEarnedRewardListener {
    public final int mode;
    public final Ref.ObjectRef<PrefsHelper> prefs;
    public final Activity activity;

    public RewardClaimCallback(int mode, Ref.ObjectRef<PrefsHelper> prefs, Activity activity) {
        this.mode = mode;
        this.prefs = prefs;
        this.activity = activity;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        int mode = this.mode;
        Ref.ObjectRef<PrefsHelper> ref = this.prefs;
        Activity activity = this.activity;
        if (mode != 2) {
            // The count is set to 2, replacing any earlier balance rather than adding to it.
            ref.element.setAvailHearts(2);
            LoadingActivity.Companion companion = LoadingActivity.Companion;
            if (!companion.getVidid().equals("")) {
                activity.startActivity(new Intent(activity, ShowResult.class).putExtra("from", "online").putExtra("videoid", companion.getVidid()));
                // With the id cleared, a later dismissal callback neither reopens the video nor
                // charges a heart.
                companion.setVidid("");
                activity.finish();
            }
        }
    }
}
