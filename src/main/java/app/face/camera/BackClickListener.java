/*
 * Click handler that forwards any click to the fragment's handleBackClick, whichever view was
 * clicked.
 */
package app.face.camera;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final CameraFragment fragment;

    public BackClickListener(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.handleBackClick();
    }
}
