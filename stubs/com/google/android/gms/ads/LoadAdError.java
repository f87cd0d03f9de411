// Stand-in for the Google Mobile Ads SDK, which is not served with the API this code calls:
// the error that a failed ad load answers.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
