// Stand-in for DatabaseReference (firebase-database is not served): a location in one database.
package c.h.c.n;

import c.h.c.n.s.k_2;
import c.h.c.n.s.w;

public class f_2 {
    public final w a;
    public final k_2 b;
    /** The query parameters of the REST form; a reference reads the whole location. */
    public final String c_4 = "";

    public f_2(w repo, k_2 path) {
        a = repo;
        b = path;
    }
}
