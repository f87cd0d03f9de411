/*
 * Click handler that first resets the fragment's capture screen: the dotted person overlay is set,
 * the capture views, controls and camera view are shown, and the preview is hidden. It opens the
 * camera only if it is not open yet. It then flips the CameraView between back and front facing,
 * but only while neither a picture nor a video is being taken, so a capture in progress keeps its
 * camera.
 */
package app.face.camera;

import android.util.Log;
import android.view.View;

import com.rallato.pictalking.faceaianimator.R;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;

public final class CameraToggleListener implements View.OnClickListener {
    public final CameraFragment fragment;

    public CameraToggleListener(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void onClick(View view) {
        CameraFragment fragment = this.fragment;
        if (!fragment.binding.camera.isOpened()) {
            fragment.binding.personOverlay.setImageResource(R.drawable.dottedperson);
            fragment.binding.captureContainer.setVisibility(0);
            fragment.binding.previewContainer.setVisibility(8);
            fragment.binding.cameraControls.setVisibility(0);
            fragment.binding.camera.setVisibility(0);
            // open() is called only when the camera is closed; otherwise the same views are reset
            // without reopening it.
            fragment.binding.camera.open();
        } else {
            fragment.binding.personOverlay.setImageResource(R.drawable.dottedperson);
            fragment.binding.captureContainer.setVisibility(0);
            fragment.binding.previewContainer.setVisibility(8);
            fragment.binding.cameraControls.setVisibility(0);
            fragment.binding.camera.setVisibility(0);
        }
        View root = fragment.getView();
        if (!((CameraView) (root == null ? null : root.findViewById(R.id.camera))).isTakingPicture()) {
            View root2 = fragment.getView();
            if (!((CameraView) (root2 == null ? null : root2.findViewById(R.id.camera))).isTakingVideo()) {
                View root3 = fragment.getView();
                CameraView cameraView = (CameraView) (root3 != null ? root3.findViewById(R.id.camera) : null);
                // Switch between the back and the front camera
                int ordinal = cameraView.getFacing().ordinal();
                // Ordinal 0 switches to FRONT and ordinal 1 to BACK; any other facing value is
                // left unchanged.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        cameraView.setFacing(Facing.BACK);
                    }
                } else {
                    cameraView.setFacing(Facing.FRONT);
                }
                // The facing is read back after the switch; for both back and front the only
                // effect is a log line.
                Facing facing = cameraView.getFacing();
                if (facing != null) {
                    switch (facing) {
                        case BACK:
                        case FRONT:
                            Log.i("toggleCamera", "toggleCamera: front");
                            break;
                    }
                }
            }
        }
    }
}
