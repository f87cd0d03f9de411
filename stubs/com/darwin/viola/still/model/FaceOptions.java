// Stand-in for the Viola face detector library (com.darwin.viola:still), which is not served:
// the crop options and their builder.
package com.darwin.viola.still.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FaceOptions {
    /** The least face size; the stand-in finds its one face whenever it is above 0. */
    public final int minimumFaceSize;
    /** Whether to log what it does. */
    public final boolean debug;

    public FaceOptions(FaceOptions.Builder builder, DefaultConstructorMarker marker) {
        this.minimumFaceSize = builder.minimumFaceSize;
        this.debug = builder.debug;
    }

    public static final class Builder {
        public CropAlgorithm cropAlgorithm;
        public int minimumFaceSize;
        public boolean debug;
    }
}
