// Stand-in for the Viola face detector library (com.darwin.viola:still), which is not served:
// one cropped face.
package com.darwin.viola.still.model;

import android.graphics.Bitmap;

public final class FacePortrait {
    public final Bitmap face;

    public FacePortrait(Bitmap face) {
        this.face = face;
    }
}
