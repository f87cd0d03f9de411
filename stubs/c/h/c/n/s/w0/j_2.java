// Stand-in for the Realtime Database's utilities (firebase-database is not served), under the
// short names that Splash calls: c parses a database url into its root (a) and path (b); b asserts.
package c.h.c.n.s.w0;

import java.net.URI;

import c.h.c.n.e_2;
import c.h.c.n.s.k_2;

public final class j_2 {
    /** The database root: scheme://host[:port]. */
    public final String a;
    /** The path after the root. */
    public final k_2 b;

    private j_2(String root, k_2 path) {
        a = root;
        b = path;
    }

    public static j_2 c(String url) {
        URI uri;
        try {
            uri = URI.create(url);
        } catch (IllegalArgumentException e) {
            throw new e_2("Invalid Firebase Database url specified: " + url);
        }
        if (uri.getScheme() == null || uri.getRawAuthority() == null) {
            throw new e_2("Invalid Firebase Database url specified: " + url);
        }
        String path = uri.getRawPath();
        return new j_2(uri.getScheme() + "://" + uri.getRawAuthority(), new k_2(path == null ? "" : path));
    }

    public static void b(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError("hardAssert failed: " + message);
        }
    }
}
