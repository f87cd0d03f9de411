/*
 * Inflates the result screen's layout without a parent and looks up its video view, media
 * controller and progress bar. The caller gets the detached root from getRoot and must attach it
 * itself.
 */
package com.rallato.pictalking.faceaianimator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.rallato.pictalking.faceaianimator.R;

/**
 * View binding for activity_show_result, as the Android build would generate it.
 */
public final class ShowResultBinding {
    private final RelativeLayout rootView;
    public final VideoView video;
    public final MediaController mediaController;
    public final ProgressBar ballLoading;

    private ShowResultBinding(RelativeLayout rootView, VideoView video, MediaController mediaController,
                              ProgressBar ballLoading) {
        this.rootView = rootView;
        this.video = video;
        this.mediaController = mediaController;
        this.ballLoading = ballLoading;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ShowResultBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, detached; any
        // layout params it declares for a parent are not applied.
        View root = inflater.inflate(R.layout.activity_show_result, null, false);
        // The cast requires the layout's root to be a RelativeLayout; any other root type throws
        // ClassCastException here.
        return new ShowResultBinding((RelativeLayout) root, root.findViewById(R.id.video),
                root.findViewById(R.id.mediaController), root.findViewById(R.id.ballLoading));
    }
}
