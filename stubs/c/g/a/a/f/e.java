// Stand-in for the face detector and cropper library, which is not served, under the short names
// that its caller uses: one cropped face.
package c.g.a.a.f;

import android.graphics.Bitmap;

public final class e {
    public final Bitmap a_4;

    public e(Bitmap face) {
        this.a_4 = face;
    }
}
