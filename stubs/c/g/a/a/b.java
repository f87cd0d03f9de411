// Stand-in for the face detector and cropper library, which is not served, under the short names
// that its caller uses: the listener of a crop, told of an error kind or of the cropped faces.
package c.g.a.a;

import c.g.a.a.f.f_2;

public interface b {
    void a(c.g.a.a.f.b error, String message);

    void b(f_2 result);
}
