/*
 * Holds the camera screen's views in final fields so callers reach them by name instead of by id.
 * The only way to get one is bind, which does no inflating; the private constructor runs one
 * findViewById per id against the given root. A field is null when the root has no view with that
 * id. Alias fields are not looked up at all: they copy a field set just before them, so the two
 * names are always the same object.
 */
package com.rallato.pictalking.faceaianimator.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.otaliastudios.cameraview.CameraView;
import com.rallato.pictalking.faceaianimator.R;

/**
 * View binding for fragment_camera, as the Android build would generate it. Where callers name one
 * view twice (dotedImg and personOverlay, actioncontainer, captureContainer and captureControls,
 * confirmContainer and previewContainer, maintemplate and nativeAdView), both fields hold it.
 */
public final class CameraScreenBinding {
    public final CameraView camera;
    public final FrameLayout democontainer;
    public final ImageView dotedImg;
    public final ImageView personOverlay;
    public final LinearLayout cameraControls;
    public final ImageView flipCamera;
    public final SlidingDrawer drawer;
    public final ImageView drawerHandle;
    public final LinearLayout overlayLayout;
    public final ImageView personImage;
    public final LinearLayout actioncontainer;
    public final LinearLayout captureContainer;
    public final LinearLayout captureControls;
    public final ImageView selectfromgallery;
    public final ImageView capImg;
    public final ImageView flash;
    public final LinearLayout confirmContainer;
    public final LinearLayout previewContainer;
    public final ImageView regallery;
    public final ProgressBar cropingProg;
    public final ImageView confirm;
    public final RelativeLayout relout;
    public final TextView adLoadingView;
    public final TemplateView maintemplate;
    public final TemplateView nativeAdView;

    /**
     * Field order matters only for the aliases. Each alias line reads a field assigned above it,
     * so it must stay after the lookup it copies.
     */
    private CameraScreenBinding(View root) {
        this.camera = root.findViewById(R.id.camera);
        this.democontainer = root.findViewById(R.id.democontainer);
        this.dotedImg = root.findViewById(R.id.doted_img);
        // Clicks or visibility changes through personOverlay act on the doted_img view itself.
        this.personOverlay = this.dotedImg;
        this.cameraControls = root.findViewById(R.id.cameraControls);
        this.flipCamera = root.findViewById(R.id.flipCamera);
        this.drawer = root.findViewById(R.id.drawer);
        this.drawerHandle = root.findViewById(R.id.drawerHandle);
        this.overlayLayout = root.findViewById(R.id.overlayLayout);
        this.personImage = root.findViewById(R.id.personImage);
        this.actioncontainer = root.findViewById(R.id.actioncontainer);
        this.captureContainer = this.actioncontainer;
        this.captureControls = this.actioncontainer;
        this.selectfromgallery = root.findViewById(R.id.selectfromgallery);
        this.capImg = root.findViewById(R.id.capImg);
        this.flash = root.findViewById(R.id.flash);
        this.confirmContainer = root.findViewById(R.id.confirmContainer);
        this.previewContainer = this.confirmContainer;
        this.regallery = root.findViewById(R.id.regallery);
        this.cropingProg = root.findViewById(R.id.cropingProg);
        this.confirm = root.findViewById(R.id.confirm);
        this.relout = root.findViewById(R.id.relout);
        this.adLoadingView = root.findViewById(R.id.adLoadingView);
        this.maintemplate = root.findViewById(R.id.maintemplate);
        this.nativeAdView = this.maintemplate;
    }

    /**
     * root must already be the inflated fragment_camera view. Each call does the lookups again and
     * returns a new binding.
     */
    public static CameraScreenBinding bind(View root) {
        return new CameraScreenBinding(root);
    }
}
