/*
 * Holds a camera fragment together with a Kotlin ObjectRef, a mutable reference cell, so both can
 * travel as one value.
 */
package app.face.camera;

import kotlin.jvm.internal.Ref;

public final class FragmentCallbackPair {
    public final CameraFragment fragment;
    public final Ref.ObjectRef callback;

    public FragmentCallbackPair(CameraFragment cameraFragment, Ref.ObjectRef callbackRef) {
        this.fragment = cameraFragment;
        this.callback = callbackRef;
    }
}
