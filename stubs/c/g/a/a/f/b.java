// Stand-in for the face detector and cropper library, which is not served, under the short names
// that its caller uses: the kinds of crop error.
package c.g.a.a.f;

public enum b {
    LOW_RESOLUTION
}
