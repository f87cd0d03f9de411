// Stand-in for the face detector library's processor, which is not served. It detects nothing:
// the one face it reports is the centred square of the bitmap it is given, which the SQUARE crop
// algorithm names, and it answers the crop listener at once.
package com.darwin.viola.still.detector;

import android.graphics.Bitmap;

import c.g.a.a.f.c_2;
import c.g.a.a.f.e;
import c.g.a.a.f.f_2;

import java.util.ArrayList;
import java.util.List;

public final class FaceDetectorProcessor {
    /** The crop options, set by the caller before each crop. */
    public c_2 b;
    private final c.g.a.a.b listener;

    public FaceDetectorProcessor(c.g.a.a.b listener) {
        this.listener = listener;
    }

    public void a(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        // The same least size that the cropper's caller checks before it scales the image.
        boolean landscape = width > height;
        if (landscape ? width < 480 || height < 360 : width < 360 || height < 480) {
            listener.a(c.g.a.a.f.b.LOW_RESOLUTION, "Provide an image with dimensions of at least 480x360 pixels.");
            return;
        }
        List<e> faces = new ArrayList<>();
        if (b.b > 0) {
            int side = Math.min(width, height);
            faces.add(new e(Bitmap.createBitmap(image, (width - side) / 2, (height - side) / 2, side, side)));
        }
        listener.b(new f_2(faces));
    }
}
