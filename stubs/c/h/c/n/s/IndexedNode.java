// Part of the Realtime Database stand-in (firebase-database is not served); no caller names this
// type, so it has a plain name. The node that a DataSnapshot holds (q) and iterates.
package c.h.c.n.s;

import java.util.Iterator;

public final class IndexedNode implements Iterable<Node> {
    public final Node q;

    public IndexedNode(Node node) {
        q = node;
    }

    @Override
    public Iterator<Node> iterator() {
        return q.iterator();
    }
}
