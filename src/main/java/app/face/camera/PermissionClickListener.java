/*
 * On tap, sets the camera fragment's permission state to 1 and checks the camera and storage write
 * permissions before opening the gallery picker. If either permission is missing, both are
 * requested together under the fragment's request code. The answer then arrives at the host
 * activity's permission result callback.
 */
package app.face.camera;

import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionClickListener implements View.OnClickListener {
    public final CameraFragment owner;

    public PermissionClickListener(CameraFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CameraFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Set before any check, so it holds 1 whichever branch runs.
        fragment.permissionState = 1;
        if (ContextCompat.checkSelfPermission(fragment.requireActivity(), "android.permission.CAMERA") != 0 || ContextCompat.checkSelfPermission(fragment.requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            // Both permissions are requested even when only one is missing.
            ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, fragment.permissionRequestCode);
        } else if (ContextCompat.checkSelfPermission(fragment.requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(fragment.requireActivity(), "android.permission.CAMERA") != 0) {
            fragment.showPermissionDialog();
        } else {
            fragment.pickImageFromGallery();
        }
    }
}
