// Stand-in for the face detector and cropper library, which is not served, under the short names
// that its caller uses: the switch of its debug logging.
package c.g.a.a;

public final class c_2 {
    public static boolean a;
}
