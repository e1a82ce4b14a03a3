package com.google.android.gms.ads;

/** Stand-in for the ads SDK, which is not served: an interstitial's events. */
public abstract class AdListener
{
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdOpened() {}

    public void onAdClosed() {}
}
