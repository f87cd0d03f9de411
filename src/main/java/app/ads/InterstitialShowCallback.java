/*
 * Reacts to the rewarded interstitial's full-screen events. A failed show or a dismissal clears
 * AdState; a dismissal also reads the stored heart count and starts loading the next ad. Outside
 * mode 2 it then opens ShowResult for any pending LoadingActivity video id, saves the count minus
 * one and finishes the activity.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.quasania.talkativeface.activities.LoadingActivity;
import com.quasania.talkativeface.activities.ShowResult;
import com.rallato.pictalking.faceaianimator.R;

import kotlin.jvm.internal.Ref;

public final class InterstitialShowCallback extends FullScreenContentCallback {
    public final Activity activity;
    /**
     * Mode 2 stops after the reload; any other value goes on to the result screen.
     */
    public final int mode;
    /**
     * Holder whose element receives the new heart count; it must be set before a dismissal with a
     * pending video id.
     */
    public final Ref.ObjectRef<PrefsHelper> prefs;

    public InterstitialShowCallback(Activity activity, int mode, Ref.ObjectRef<PrefsHelper> prefs) {
        this.activity = activity;
        this.mode = mode;
        this.prefs = prefs;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("reward_history", "reward interstitial Ad showed fullscreen content.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("reward_history", "reward interstitial failed to show.");
        AdState.interstitialAd = null;
        // rewardEarned is left as it is here, unlike on dismissal.
        AdState.isAdLoaded = false;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("reward_history", "reward interstitial Ad was dismissed.");
        AdState.interstitialAd = null;
        AdState.rewardEarned = false;
        AdState.isAdLoaded = false;
        Activity activity = this.activity;
        // A fresh PrefsHelper supplies the current count; the held prefs element is used only for
        // the write.
        PrefsHelper prefsHelper = new PrefsHelper(activity);
        prefsHelper.getListLength();
        AdState.pendingHearts = prefsHelper.getAvailHearts();
        // The ad was cleared just above, so a new load always starts here; its result arrives in
        // InterstitialLoadCallback.
        if (AdState.interstitialAd == null) {
            AdRequest request = new AdRequest.Builder().build();
            RewardedInterstitialAd.load(activity, activity.getResources().getString(R.string.reward_interstitial), request, new InterstitialLoadCallback());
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
            AdState.pendingHearts--;
            this.prefs.element.setAvailHearts(AdState.pendingHearts);
            // Clearing the id before finishing stops a later callback from opening the same video
            // again.
            companion.setVidid("");
            this.activity.finish();
        }
    }
}
