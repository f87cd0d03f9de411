/*
 * Handles a tap on the camera screen's capture control. When the camera view is not already taking
 * a picture and draws its preview on a GL surface, it records the tap time on the fragment and
 * asks the view for a preview snapshot. On every tap it then stores an "is_from_camera" flag in
 * the fragment's shared preferences.
 */
package app.face.camera;

import android.util.Log;
import android.view.View;

import app.ads.PrefsHelper;

import com.rallato.pictalking.faceaianimator.R;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Preview;

import kotlin.jvm.internal.Intrinsics;

public final class CameraSnapshotListener implements View.OnClickListener {
    public final CameraFragment owner;

    public CameraSnapshotListener(CameraFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CameraFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CameraView cameraView = fragment.getView() == null ? null : (CameraView) fragment.getView().findViewById(R.id.camera);
        // A tap during a capture in progress starts no new snapshot and only reaches the
        // preference write below.
        if (!cameraView.isTakingPicture()) {
            View view2 = fragment.getView();
            CameraView cameraView2 = view2 == null ? null : (CameraView) view2.findViewById(R.id.camera);
            // Snapshots are only taken with the GL_SURFACE preview; with any other preview mode no
            // capture starts.
            if (cameraView2.getPreview() == Preview.GL_SURFACE) {
                long currentTimeMillis = System.currentTimeMillis();
                // lastCaptureTime holds the same millisecond value that is logged just below.
                fragment.lastCaptureTime = currentTimeMillis;
                Log.i("timeManager", Intrinsics.stringPlus("capturePictureSnapshot: ", Long.valueOf(currentTimeMillis)));
                View view3 = fragment.getView();
                CameraView cameraView3 = (CameraView) (view3 == null ? null : view3.findViewById(R.id.camera));
                cameraView3.takePictureSnapshot();
            }
        }
        PrefsHelper sharedPrefs = fragment.getVpSharePreferences();
        // The flag is set whether or not a snapshot was started.
        sharedPrefs.editor.putBoolean("is_from_camera", true);
        sharedPrefs.editor.apply();
    }
}
