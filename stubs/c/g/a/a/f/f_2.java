// Stand-in for the face detector and cropper library, which is not served, under the short names
// that its caller uses: the result of a crop, with the count and the cropped faces.
package c.g.a.a.f;

import java.util.List;

public final class f_2 {
    public final int a_4;
    public final List<e> b;

    public f_2(List<e> faces) {
        this.a_4 = faces.size();
        this.b = faces;
    }
}
