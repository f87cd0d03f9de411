// Stand-in for the Google Mobile Ads SDK, which is not served with the API this code calls:
// the activity that a full-screen ad covers the screen with. Once it is resumed it plays the ad
// being shown (see FullScreenAd) and finishes, so the screen beneath returns.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView label = new TextView(this);
        label.setText("Ad");
        setContentView(label);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FullScreenAd ad = FullScreenAd.showing;
        FullScreenAd.showing = null;
        if (ad != null) {
            ad.playIn(this);
        } else {
            finish();
        }
    }
}
