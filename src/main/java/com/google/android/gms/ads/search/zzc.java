/*
 * Fluent builder that collects a search query plus network extras, with every setter returning the
 * same instance so calls can be chained. The static zze and zzf methods read back the query string
 * and the du holder that the setters filled.
 */
package com.google.android.gms.ads.search;

import android.os.Bundle;

import c.h.a.d.i.a.du;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

public final class zzc {
    private String zzb;
    private final du zza = new du();


    /**
     * Passes the custom-event class and its bundle to the holder's b method unchanged.
     */
    public final zzc zzc(Class<? extends CustomEvent> adapterClass, Bundle networkExtras) {
        zza.b(adapterClass, networkExtras);
        return this;
    }

    public final zzc zza(NetworkExtras networkExtras) {
        zza.a(networkExtras);
        return this;
    }

    public final zzc zzb(Class<? extends MediationAdapter> adapterClass, Bundle networkExtras) {
        // Writes directly into the holder's b bundle, keyed by the adapter's class name, so a
        // second call with the same class replaces the earlier extras.
        zza.b.putBundle(adapterClass.getName(), networkExtras);
        return this;
    }

    public static du zzf(zzc builder) {
        return builder.zza;
    }


    public static String zze(zzc builder) {
        return builder.zzb;
    }

    /**
     * The query stays null until this is called, so zze returns null for a builder that never set
     * one.
     */
    public final zzc zzd(String query) {
        this.zzb = query;
        return this;
    }
}
