// Stand-in for ValueEventListener (firebase-database is not served).
package c.h.c.n;

public interface o {
    void onDataChange(c_2 snapshot);

    void onCancelled(d error);
}
