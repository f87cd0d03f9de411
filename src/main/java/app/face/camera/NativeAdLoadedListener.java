/*
 * Runs when a native ad finishes loading on the camera screen. It hides the loading placeholder,
 * shows the native ad view and binds the ad to it.
 */
package app.face.camera;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;
import com.rallato.pictalking.faceaianimator.databinding.CameraScreenBinding;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final CameraFragment owner;

    public NativeAdLoadedListener(CameraFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        CameraFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CameraScreenBinding cameraScreenBinding = fragment.binding;
        Intrinsics.checkNotNull(cameraScreenBinding);
        // 8 is View.GONE, so the placeholder also gives up its layout space; the 0 below is
        // View.VISIBLE.
        cameraScreenBinding.adLoadingView.setVisibility(8);
        CameraScreenBinding cameraScreenBinding2 = fragment.binding;
        Intrinsics.checkNotNull(cameraScreenBinding2);
        cameraScreenBinding2.nativeAdView.setVisibility(0);
        CameraScreenBinding cameraScreenBinding3 = fragment.binding;
        Intrinsics.checkNotNull(cameraScreenBinding3);
        // Each access re-reads binding, and checkNotNull throws NullPointerException if the view
        // binding was cleared.
        cameraScreenBinding3.nativeAdView.setNativeAd(nativeAd);
    }
}
