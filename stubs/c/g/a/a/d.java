// Stand-in for the face detector and cropper library, which is not served, under the short names
// that its caller uses: the face cropper, which holds the processor and the listener it answers.
package c.g.a.a;

import com.darwin.viola.still.detector.FaceDetectorProcessor;

public final class d {
    public final FaceDetectorProcessor a;
    public final b b;

    public d(b listener) {
        this.b = listener;
        this.a = new FaceDetectorProcessor(listener);
    }
}
