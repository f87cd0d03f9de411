// Stand-in for the Google Mobile Ads SDK, which is not served with the API this code calls:
// its internal ad request builder, under the short name that the search request builder
// (com.google.android.gms.ads.search.zzc) uses.
package c.h.a.d.i.a;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import java.util.HashMap;
import java.util.Map;

public final class du {
    /** Extras for each mediation adapter, under the adapter's class name. */
    public final Bundle b = new Bundle();
    /** Extras for each custom event, under the custom event's class name. */
    public final Bundle c = new Bundle();
    /** Network extras, one for each kind. */
    public final Map<Class<? extends NetworkExtras>, NetworkExtras> d = new HashMap<>();

    public void a(NetworkExtras networkExtras) {
        d.put(networkExtras.getClass(), networkExtras);
    }

    public void b(Class<? extends CustomEvent> customEvent, Bundle extras) {
        c.putBundle(customEvent.getName(), extras);
    }
}
