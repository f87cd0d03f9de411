/*
 * Reacts to the rewarded video's full-screen events. A failed show or a dismissal clears the ad
 * and rewardEarned; a dismissal also reads the stored heart count and starts loading the next
 * video ad. Outside mode 2 it then opens ShowResult for any pending LoadingActivity video id,
 * saves the count minus one and finishes the activity.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.quasania.talkativeface.activities.LoadingActivity;
import com.quasania.talkativeface.activities.ShowResult;
import com.rallato.pictalking.faceaianimator.R;

import kotlin.jvm.internal.Ref;

public final class VideoShowCallback extends FullScreenContentCallback {
    public final Activity activity;
    /**
     * Mode 2 stops after the reload; any other value goes on to the result screen.
     */
    public final int mode;
    public final Ref.ObjectRef<PrefsHelper> prefs;

    public VideoShowCallback(Activity activity, int mode, Ref.ObjectRef<PrefsHelper> prefs) {
        this.activity = activity;
        this.mode = mode;
        this.prefs = prefs;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("reward_history", "reward video Ad showed fullscreen content.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("reward_history", "reward video Ad failed to show.");
        VideoAdState.rewardedAd = null;
        // Unlike a dismissal, a failed show starts no new load.
        VideoAdState.rewardEarned = false;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("reward_history", "reward video Ad was dismissed.");
        VideoAdState.rewardedAd = null;
        VideoAdState.rewardEarned = false;
        Activity activity = this.activity;
        // A fresh PrefsHelper supplies the current count; the held prefs element is used only for
        // the write.
        PrefsHelper prefsHelper = new PrefsHelper(activity);
        prefsHelper.getListLength();
        VideoAdState.pendingHearts = prefsHelper.getAvailHearts();
        // The ad was cleared just above, so a new load always starts; its result arrives in
        // VideoLoadCallback.
        if (VideoAdState.rewardedAd == null) {
            AdRequest request = new AdRequest.Builder().build();
            RewardedAd.load(activity, activity.getResources().getString(R.string.reward_video_ad), request, new VideoLoadCallback());
        }
        if (this.mode == 2) {
            Log.i("Awarded", "onAdDismissedFullScreenContent");
            return;
        }
        LoadingActivity.Companion companion = LoadingActivity.Companion;
        // An empty id means no video is waiting, so the activity stays open and no heart is spent.
        if (!companion.getVidid().equals("")) {
            this.activity.startActivity(new Intent(this.activity, ShowResult.class).putExtra("from", "online").putExtra("videoid", companion.getVidid()));
            // Example: with 3 hearts stored, pendingHearts becomes 2 and 2 is saved.
            VideoAdState.pendingHearts--;
            this.prefs.element.setAvailHearts(VideoAdState.pendingHearts);
            // Clearing the id before finishing stops a later callback from opening the same video
            // again.
            companion.setVidid("");
            this.activity.finish();
        }
    }
}
