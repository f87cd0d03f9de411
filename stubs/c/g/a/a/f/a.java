// Stand-in for the face detector and cropper library, which is not served, under the short names
// that its caller uses: the crop algorithm. SQUARE crops a square around the face.
package c.g.a.a.f;

public enum a {
    SQUARE
}
