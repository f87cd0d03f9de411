/*
 * Puts the camera screen into person overlay mode on tap. It shows the dotted-person image, the
 * overlay, the drawer and the drawer handle, and hides the capture controls. If the drawer was
 * closed it is opened as well. If it was open it stays open.
 */
package app.face.camera;

import android.view.View;

import com.rallato.pictalking.faceaianimator.R;

import kotlin.jvm.internal.Intrinsics;
import com.rallato.pictalking.faceaianimator.databinding.CameraScreenBinding;

public final class PersonToggleRecordListener implements View.OnClickListener {
    public final CameraFragment owner;

    public PersonToggleRecordListener(CameraFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CameraFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CameraScreenBinding cameraScreenBinding = fragment.binding;
        // fragment.binding is read again before each step; a null binding makes checkNotNull throw
        // NullPointerException.
        Intrinsics.checkNotNull(cameraScreenBinding);
        // A closed drawer takes this branch and returns after opening it; an open drawer skips to
        // the block below.
        if (!cameraScreenBinding.drawer.isOpened()) {
            CameraScreenBinding cameraScreenBinding2 = fragment.binding;
            Intrinsics.checkNotNull(cameraScreenBinding2);
            cameraScreenBinding2.personImage.setImageResource(R.drawable.dottedperson);
            CameraScreenBinding cameraScreenBinding4 = fragment.binding;
            Intrinsics.checkNotNull(cameraScreenBinding4);
            cameraScreenBinding4.overlayLayout.setVisibility(0);
            CameraScreenBinding cameraScreenBinding5 = fragment.binding;
            Intrinsics.checkNotNull(cameraScreenBinding5);
            // Visibility 8 (View.GONE) removes the capture controls from layout; 0 (View.VISIBLE)
            // shows overlay, handle and drawer.
            cameraScreenBinding5.captureControls.setVisibility(8);
            CameraScreenBinding cameraScreenBinding6 = fragment.binding;
            Intrinsics.checkNotNull(cameraScreenBinding6);
            cameraScreenBinding6.drawerHandle.setVisibility(0);
            CameraScreenBinding cameraScreenBinding7 = fragment.binding;
            Intrinsics.checkNotNull(cameraScreenBinding7);
            cameraScreenBinding7.drawer.setVisibility(0);
            CameraScreenBinding cameraScreenBinding8 = fragment.binding;
            Intrinsics.checkNotNull(cameraScreenBinding8);
            // The drawer is opened only after it and its handle were set visible.
            cameraScreenBinding8.drawer.open();
            return;
        }
        CameraScreenBinding cameraScreenBinding9 = fragment.binding;
        Intrinsics.checkNotNull(cameraScreenBinding9);
        // Open-drawer case: the views receive the same values as above, and no open() call
        // follows, so the drawer state is unchanged.
        cameraScreenBinding9.personImage.setImageResource(R.drawable.dottedperson);
        CameraScreenBinding cameraScreenBinding11 = fragment.binding;
        Intrinsics.checkNotNull(cameraScreenBinding11);
        cameraScreenBinding11.overlayLayout.setVisibility(0);
        CameraScreenBinding cameraScreenBinding12 = fragment.binding;
        Intrinsics.checkNotNull(cameraScreenBinding12);
        cameraScreenBinding12.captureControls.setVisibility(8);
        CameraScreenBinding cameraScreenBinding13 = fragment.binding;
        Intrinsics.checkNotNull(cameraScreenBinding13);
        cameraScreenBinding13.drawerHandle.setVisibility(0);
        CameraScreenBinding cameraScreenBinding14 = fragment.binding;
        Intrinsics.checkNotNull(cameraScreenBinding14);
        cameraScreenBinding14.drawer.setVisibility(0);
    }
}
