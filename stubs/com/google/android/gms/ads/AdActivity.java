// Stand-in for the Google Mobile Ads SDK, which is not served with the API this code calls:
// the activity that a full-screen ad covers the screen with. Once it is resumed it plays the ad
// being shown (see FullScreenAd) for PLAY_MILLIS of the main looper's clock, as a video ad runs
// for a few seconds, and then finishes, so the screen beneath returns.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AdActivity extends Activity {
    /** How long an ad plays before its reward and close: three seconds. */
    public static final long PLAY_MILLIS = 3000L;
    private FullScreenAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView label = new TextView(this);
        label.setText("Ad");
        setContentView(label);
        ad = FullScreenAd.showing;
        FullScreenAd.showing = null;
        if (ad == null) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ad != null) {
            ad.playIn(this);
            ad = null;
        }
    }
}
