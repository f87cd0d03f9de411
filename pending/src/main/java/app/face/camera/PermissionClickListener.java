package app.face.camera;

import android.view.View;

import i.n.b.k_2;

/**
 * Camera permission button: asks for the permissions, or opens the gallery once both are granted.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final CameraFragment owner;

    public PermissionClickListener(CameraFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CameraFragment fragment = this.owner;
        int unused = CameraFragment.classInitTrigger;
        k_2.e(fragment, "this$0");
        // Set before the request so the result callback knows which flow asked.
        fragment.permissionState = 1;
        if (f.i.c.a.a(fragment.n0(), "android.permission.CAMERA") != 0 || f.i.c.a.a(fragment.n0(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            f.i.b.a.c(fragment.n0(), new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, fragment.permissionRequestCode);
        } else if (f.i.c.a.a(fragment.n0(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0 || f.i.c.a.a(fragment.n0(), "android.permission.CAMERA") != 0) {
            fragment.showPermissionDialog();
        } else {
            fragment.pickImageFromGallery();
        }
    }
}
