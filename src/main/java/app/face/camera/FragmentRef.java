/*
 * Wraps one camera fragment reference so it can be passed as a single object.
 */
package app.face.camera;

public final class FragmentRef {
    public final CameraFragment fragment;

    public FragmentRef(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }
}
