// Stand-in for DataSnapshot (firebase-database is not served): the data read at one location.
package c.h.c.n;

import c.h.c.n.s.IndexedNode;

public class c_2 {
    public final IndexedNode a_4;

    public c_2(IndexedNode node) {
        a_4 = node;
    }

    /** child: the data at a path below this one (empty where there is none). */
    public c_2 a(String path) {
        // Unlike DataSnapshot.child, the path is not checked for '.', '#', '$', '[' or ']'.
        return new c_2(new IndexedNode(a_4.q.child(path)));
    }
}
