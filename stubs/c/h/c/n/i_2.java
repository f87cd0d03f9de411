// Stand-in for the Realtime Database component of FirebaseApp (firebase-database is not served):
// it keeps one database per root url, all sharing the app's HTTP client.
package c.h.c.n;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public final class i_2 {
    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, h_2> databases = new HashMap<>();

    /** The database at this root url. */
    public synchronized h_2 a(String root) {
        h_2 database = databases.get(root);
        if (database == null) {
            database = new h_2(root, client);
            databases.put(root, database);
        }
        return database;
    }
}
