// Stand-in for Play services' Preconditions, under the short name that Splash calls.
package c.h.a.d.b;

public final class a {
    private a() {
    }

    /** checkNotNull: the reference, or NullPointerException with the message. */
    public static <T> T i(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
