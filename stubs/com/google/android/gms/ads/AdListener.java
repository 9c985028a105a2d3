// Stand-in for the AdMob SDK's AdListener: the callbacks that MainActivity overrides, empty by default.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {}
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdLeftApplication() {}
    public void onAdOpened() {}
}
