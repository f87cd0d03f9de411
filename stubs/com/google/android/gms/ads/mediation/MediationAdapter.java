// Stand-in for the Google Mobile Ads SDK, which is not served with the API this code calls:
// a mediation adapter, a type that the search request builder names.
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
}
