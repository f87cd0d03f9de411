// Stand-in for the Google Mobile Ads SDK, which is not served with the API this code calls:
// the status that initialization answers.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
