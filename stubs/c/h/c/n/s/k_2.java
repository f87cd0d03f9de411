// Stand-in for Path (firebase-database is not served): a location below a database root.
package c.h.c.n.s;

import java.util.ArrayList;
import java.util.List;

public final class k_2 {
    private final List<String> segments = new ArrayList<>();

    public k_2(String path) {
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    @Override
    public String toString() {
        return "/" + String.join("/", segments);
    }
}
