// Stand-in for FirebaseDatabase (firebase-database is not served), under the short name and the
// fields that Splash reaches.
package c.h.c.n;

import c.h.c.n.s.w;

import okhttp3.OkHttpClient;

public class h_2 {
    /** The database root url, e.g. http://127.0.0.1:8080. */
    public final String a;
    /** The configuration: the HTTP client that the repository reads with. */
    public final OkHttpClient b;
    /** The repository, made by its first user. */
    public w c;

    h_2(String root, OkHttpClient client) {
        a = root;
        b = client;
    }
}
