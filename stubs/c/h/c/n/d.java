// Stand-in for DatabaseError (firebase-database is not served).
package c.h.c.n;

public final class d {
    /** The message. */
    public final String d;

    public d(String message) {
        d = message;
    }
}
