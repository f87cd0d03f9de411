// Stand-in for QuerySpec (firebase-database is not served): a path and its query parameters.
package c.h.c.n.s.x0;

public final class k_2 {
    public final c.h.c.n.s.k_2 a;
    /** The query parameters of the REST form; empty for the default query. */
    public final String params;

    public k_2(c.h.c.n.s.k_2 path, String params) {
        a = path;
        this.params = params;
    }

    /** The default query at a path. */
    public static k_2 a(c.h.c.n.s.k_2 path) {
        return new k_2(path, "");
    }

    /** Whether it is the default query. */
    public boolean b() {
        return params.isEmpty();
    }
}
