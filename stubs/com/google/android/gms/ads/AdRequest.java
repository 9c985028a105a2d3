// Stand-in for the AdMob SDK's AdRequest: no ad server is behind it; see the README.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
