/*
 * Once a native ad has loaded, hides the placeholder and shows the ad template with that ad in the
 * fragment's binding.
 */
package app.face.camera;

import com.google.android.gms.ads.nativead.NativeAd;

public final class DownloadsNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final DownloadsFragment fragment;

    public DownloadsNativeAdLoadedListener(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        DownloadsFragment fragment = this.fragment;
        // Placeholder and template swap places, so only one of them is visible after the load.
        fragment.binding.adPlaceholder.setVisibility(8);
        fragment.binding.nativeAdTemplate.setVisibility(0);
        fragment.binding.nativeAdTemplate.setNativeAd(nativeAd);
    }
}
