// Stand-in for the Google Mobile Ads SDK, which is not served with the API this code calls:
// a loaded native ad.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /** Nothing is held, so there is nothing to free. */
    public void destroy() {
    }
}
