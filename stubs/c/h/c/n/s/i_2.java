// Stand-in for EventRegistration (firebase-database is not served): a listener attached to a
// query, under the short names that Splash calls.
package c.h.c.n.s;

import c.h.c.n.c_2;
import c.h.c.n.d;

public abstract class i_2 {
    /** The registration manager that records it. */
    public t0 b;
    /** Whether the user's own call attached it. */
    public boolean c_4;

    /** The query it listens to. */
    public abstract c.h.c.n.s.x0.k_2 e();

    /** The same listener on another query. */
    public abstract i_2 a(c.h.c.n.s.x0.k_2 query);

    /** Whether it was removed: nothing removes a registration here. */
    public boolean g() {
        return false;
    }

    /** Hands the data read to the listener. */
    public abstract void deliver(c_2 snapshot);

    /** Hands the failure of a read to the listener. */
    public abstract void cancel(d error);
}
