// Stand-in for the children of a DataSnapshot (firebase-database is not served): each child node
// of the snapshot as a snapshot of its own.
package c.h.c.n;

import java.util.Iterator;

import c.h.c.n.s.Node;

public final class b implements Iterable<c_2> {
    private final c_2 snapshot;
    private final Iterator<Node> children;

    public b(c_2 snapshot, Iterator<Node> children) {
        this.snapshot = snapshot;
        this.children = children;
    }

    @Override
    public Iterator<c_2> iterator() {
        return new Iterator<c_2>() {
            @Override
            public boolean hasNext() {
                return children.hasNext();
            }

            @Override
            public c_2 next() {
                return snapshot.a(children.next().name);
            }
        };
    }
}
