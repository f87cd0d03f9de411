// Stand-in for the Google Mobile Ads SDK, which is not served with the API this code calls:
// the listener of its initialization.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
