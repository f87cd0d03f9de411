// Stand-in for the task that attaches a listener to a reference (firebase-database is not
// served): run on the repository, it starts the read.
package c.h.c.n;

import c.h.c.n.s.i_2;

public final class l_2 implements Runnable {
    private final f_2 reference;
    private final i_2 registration;

    public l_2(f_2 reference, i_2 registration) {
        this.reference = reference;
        this.registration = registration;
    }

    @Override
    public void run() {
        reference.a.addEventCallback(registration);
    }
}
