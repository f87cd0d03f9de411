// Stand-in for DatabaseException (firebase-database is not served).
package c.h.c.n;

public class e_2 extends RuntimeException {
    public e_2(String message) {
        super(message);
    }
}
