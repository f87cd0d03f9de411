// Stand-in for the Google Mobile Ads SDK, which is not served with the API this code calls:
// the extras of an ad network, a type that the search request builder names.
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {
}
