// Stand-in for the Viola face detector library's processor, which is not served. It detects nothing:
// the one face it reports is the centred square of the bitmap it is given, which the SQUARE crop
// algorithm names, and it answers the crop listener at once.
package com.darwin.viola.still.detector;

import android.graphics.Bitmap;

import com.darwin.viola.still.FaceDetectionListener;
import com.darwin.viola.still.model.FaceDetectionError;
import com.darwin.viola.still.model.FaceOptions;
import com.darwin.viola.still.model.FacePortrait;
import com.darwin.viola.still.model.Result;

import java.util.ArrayList;
import java.util.List;

public final class FaceDetectorProcessor {
    /** The crop options, set by the caller before each crop. */
    public FaceOptions faceOptions;
    private final FaceDetectionListener listener;

    public FaceDetectorProcessor(FaceDetectionListener listener) {
        this.listener = listener;
    }

    public void processBitmap(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        // The same least size that the cropper's caller checks before it scales the image.
        boolean landscape = width > height;
        if (landscape ? width < 480 || height < 360 : width < 360 || height < 480) {
            listener.onFaceDetectionFailed(FaceDetectionError.LOW_RESOLUTION, "Provide an image with dimensions of at least 480x360 pixels.");
            return;
        }
        List<FacePortrait> faces = new ArrayList<>();
        if (faceOptions.minimumFaceSize > 0) {
            int side = Math.min(width, height);
            faces.add(new FacePortrait(Bitmap.createBitmap(image, (width - side) / 2, (height - side) / 2, side, side)));
        }
        listener.onFaceDetected(new Result(faces));
    }
}
