// Stand-in for the face detector and cropper library, which is not served, under the short names
// that its caller uses: the crop options and their builder.
package c.g.a.a.f;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class c_2 {
    /** The most faces to crop. */
    public final int b;
    /** Whether to log what it does. */
    public final boolean c_4;

    public c_2(c_2.a builder, DefaultConstructorMarker marker) {
        this.b = builder.b;
        this.c_4 = builder.c_4;
    }

    public static final class a {
        public c.g.a.a.f.a a_4;
        public int b;
        public boolean c_4;
    }
}
