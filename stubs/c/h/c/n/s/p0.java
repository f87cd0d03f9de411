// Stand-in for ValueEventRegistration (firebase-database is not served).
package c.h.c.n.s;

import c.h.c.n.c_2;
import c.h.c.n.d;
import c.h.c.n.o;
import c.h.c.n.s.x0.k_2;

/**
 * Unlike the library class, equality here is identity, not listener, repo and query.
 */
public final class p0 extends i_2 {
    private final w repo;
    private final o listener;
    private final k_2 query;

    public p0(w repo, o listener, k_2 query) {
        this.repo = repo;
        this.listener = listener;
        this.query = query;
    }

    @Override
    public k_2 e() {
        return query;
    }

    @Override
    public i_2 a(k_2 other) {
        return new p0(repo, listener, other);
    }

    @Override
    public void deliver(c_2 snapshot) {
        listener.onDataChange(snapshot);
    }

    @Override
    public void cancel(d error) {
        listener.onCancelled(error);
    }
}
