// Stand-in for the Viola face detector library (com.darwin.viola:still), which is not served:
// the kinds of crop error.
package com.darwin.viola.still.model;

public enum FaceDetectionError {
    LOW_RESOLUTION
}
