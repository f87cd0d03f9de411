// Stand-in for the Realtime Database's repository (firebase-database is not served): a client of
// the database's REST form. A listener's read GETs <root>/<path>.json on the repository's own
// thread, builds the snapshot tree from the JSON, and hands it (or the failure) to the listener
// on the main thread.
package c.h.c.n.s;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONTokener;

import c.h.c.n.c_2;
import c.h.c.n.d;
import c.h.c.n.h_2;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class w {
    private final OkHttpClient client;
    private final String root;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService runLoop = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "database-repo");
        thread.setDaemon(true);
        return thread;
    });

    private w(OkHttpClient client, String root) {
        this.client = client;
        this.root = root;
    }

    /** The repository of a database, from its configuration (the HTTP client) and root url. */
    public static w a(OkHttpClient client, String root, h_2 database) {
        return new w(client, root);
    }

    /** Runs a task on the repository's thread. */
    public void l(Runnable task) {
        runLoop.execute(task);
    }

    /** Reads the registration's location once and answers its listener. */
    public void addEventCallback(i_2 registration) {
        c.h.c.n.s.x0.k_2 query = registration.e();
        String url = root + query.a + ".json" + (query.b() ? "" : "?" + query.params);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            String body = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + url + ": " + body);
            }
            Node node = Node.from(null, new JSONTokener(body).nextValue());
            main.post(() -> registration.deliver(new c_2(new IndexedNode(node))));
        } catch (IOException | JSONException | IllegalArgumentException e) {
            d error = new d(e.getMessage());
            // The Realtime Database retries a lost connection instead of cancelling. Here any HTTP
            // or parse failure cancels the listener.
            main.post(() -> registration.cancel(error));
        }
    }
}
