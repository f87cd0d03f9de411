package app.face.camera;

/**
 * Pairs a camera fragment with a callback object.
 */
public final class FragmentCallbackPair {
    public final CameraFragment fragment;
    public final i.n.b.o callback;

    public FragmentCallbackPair(CameraFragment cameraFragment, i.n.b.o callbackRef) {
        this.fragment = cameraFragment;
        this.callback = callbackRef;
    }
}
