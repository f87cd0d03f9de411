/*
 * Holds the demo page's views. Unlike a binding that looks its views up, this one is handed every
 * view by its caller, so the constructor only stores what it is given and checks nothing, nulls
 * included.
 */
package com.rallato.pictalking.faceaianimator.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * View binding for fragment_demo, as the Android build would generate it; DemoFragment looks the
 * views up and builds it. demoRoot is the root view again.
 */
public final class DemoBinding {
    public final RelativeLayout rootView;
    public final LinearLayout actioncontainer;
    public final LinearLayout democontainer;
    public final VideoView demovideoview;
    public final RelativeLayout demoRoot;
    public final RelativeLayout layoutRoot;
    public final ImageView opencamera;
    public final ImageView passdemo;
    public final ImageView ppl6;
    public final TextView prevtexterinfo;
    public final TextView secinfo;
    public final ImageView selectfromgallery;
    public final LinearLayout textinfocontainer;

    /**
     * Arguments are stored in declaration order. Two views of the same type swapped at the call
     * site, such as the ImageViews opencamera, passdemo and ppl6, still compile and bind to the
     * wrong fields.
     */
    public DemoBinding(RelativeLayout rootView, LinearLayout actioncontainer, LinearLayout democontainer,
                       VideoView demovideoview, RelativeLayout demoRoot, RelativeLayout layoutRoot,
                       ImageView opencamera, ImageView passdemo, ImageView ppl6, TextView prevtexterinfo,
                       TextView secinfo, ImageView selectfromgallery, LinearLayout textinfocontainer) {
        this.rootView = rootView;
        this.actioncontainer = actioncontainer;
        this.democontainer = democontainer;
        this.demovideoview = demovideoview;
        this.demoRoot = demoRoot;
        this.layoutRoot = layoutRoot;
        this.opencamera = opencamera;
        this.passdemo = passdemo;
        this.ppl6 = ppl6;
        this.prevtexterinfo = prevtexterinfo;
        this.secinfo = secinfo;
        this.selectfromgallery = selectfromgallery;
        this.textinfocontainer = textinfocontainer;
    }
}
