// Stand-in for the Viola face detector library (com.darwin.viola:still), which is not served:
// the result of a crop, with the count and the cropped faces.
package com.darwin.viola.still.model;

import java.util.List;

public final class Result {
    public final int faceCount;
    public final List<FacePortrait> facePortraits;

    public Result(List<FacePortrait> faces) {
        this.faceCount = faces.size();
        this.facePortraits = faces;
    }
}
