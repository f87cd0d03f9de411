// Stand-in for the Viola face detector library (com.darwin.viola:still), which is not served:
// the listener of a crop, told of an error kind or of the cropped faces.
package com.darwin.viola.still;

import com.darwin.viola.still.model.FaceDetectionError;
import com.darwin.viola.still.model.Result;

public interface FaceDetectionListener {
    void onFaceDetectionFailed(FaceDetectionError error, String message);

    void onFaceDetected(Result result);
}
