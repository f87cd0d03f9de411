// Stand-in for FirebaseApp (firebase-common), under the short name that Splash calls.
//
// The default app is made from the application context by initializeApp(context), which the
// Application's onCreate calls, as an app does with Firebase when nothing initializes it for the
// app. Its options are read the way Firebase reads them: from the string resources that
// google-services generates (firebase_database_url, project_id); one that is missing is null.
package c.h.c;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class g_2 {
    private static g_2 defaultApp;

    /** The app's options. */
    public final Options f;
    /** The app's components. */
    public final Components g = new Components();

    private g_2(Context context) {
        f = new Options(string(context, "firebase_database_url"), string(context, "project_id"));
        g.instances.put(c.h.c.n.i_2.class, new c.h.c.n.i_2());
    }

    /** Makes the default app, once, from the application context. */
    public static synchronized g_2 initializeApp(Context context) {
        if (defaultApp == null) {
            // Unlike FirebaseApp, which returns null when the string resources hold no options,
            // this stub always makes the app and leaves a missing option null.
            defaultApp = new g_2(context.getApplicationContext());
        }
        return defaultApp;
    }

    /** getInstance: the default app. */
    public static synchronized g_2 b() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process: call initializeApp(context) first.");
        }
        return defaultApp;
    }

    /** Nothing deletes the app here, so there is nothing to check. */
    public void a() {
    }

    private static String string(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    /** The options: c_4 the database url, g the project id. */
    public static final class Options {
        public final String c_4;
        public final String g;

        Options(String databaseUrl, String projectId) {
            c_4 = databaseUrl;
            g = projectId;
        }
    }

    /** The components, looked up by class. */
    public static final class Components {
        private final Map<Class<?>, Object> instances = new HashMap<>();

        public <T> T a(Class<T> type) {
            return type.cast(instances.get(type));
        }
    }
}
