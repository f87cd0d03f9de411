// Stand-in for the Viola face detector library (com.darwin.viola:still), which is not served:
// the face cropper, which holds the processor and the listener it answers.
package com.darwin.viola.still;

import com.darwin.viola.still.detector.FaceDetectorProcessor;

public final class Viola {
    public final FaceDetectorProcessor imageProcessor;
    public final FaceDetectionListener faceDetectionListener;

    public Viola(FaceDetectionListener listener) {
        this.faceDetectionListener = listener;
        this.imageProcessor = new FaceDetectorProcessor(listener);
    }
}
