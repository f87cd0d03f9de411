// Stand-in for the Realtime Database's path validation (firebase-database is not served).
package c.h.c.n.s.w0;

import c.h.c.n.e_2;

public final class k_2 {
    private k_2() {
    }

    /** Throws where a path string holds a character that database paths must not hold. */
    public static void b(String path) {
        if (path.matches(".*[.#$\\[\\]].*")) {
            throw new e_2("Invalid Firebase Database path: " + path
                    + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
    }
}
