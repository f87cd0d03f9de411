// Stand-in for the Viola face detector library (com.darwin.viola:still), which is not served:
// the crop algorithm. SQUARE crops a square around the face.
package com.darwin.viola.still.model;

public enum CropAlgorithm {
    SQUARE
}
