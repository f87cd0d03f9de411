// Stand-in for the manager that records event registrations (firebase-database is not served).
package c.h.c.n.s;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class t0 {
    public static final t0 a = new t0();

    /** The registrations, by registration. */
    public final Map<i_2, List<i_2>> b = new HashMap<>();
}
