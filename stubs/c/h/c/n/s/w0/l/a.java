// Stand-in for the Realtime Database's value conversion (firebase-database is not served).
package c.h.c.n.s.w0.l;

import c.h.c.n.e_2;

public final class a {
    private a() {
    }

    /** A value read from the database as the given class (null stays null). */
    public static <T> T b(Object value, Class<T> type) {
        // Unlike the Realtime Database's mapper, nothing is converted: a value of another class
        // throws.
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        throw new e_2("Failed to convert value of type " + value.getClass().getName() + " to " + type.getName());
    }
}
