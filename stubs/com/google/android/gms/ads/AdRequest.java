// Stand-in for the Google Mobile Ads SDK, which is not served with the API this code calls:
// an ad request, which this code builds with no options.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
