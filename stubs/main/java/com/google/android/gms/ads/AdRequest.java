package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the ads SDK, which is not served, and for the ad service, which can't be had: a
 * request for an ad, which the service refuses without an ad unit id or a connected network.
 */
public class AdRequest
{
    /** Gives the error that a load of this request for the ad unit meets, or null when it loads. */
    public LoadAdError loadError(Context context, String adUnitId)
    {
        if (adUnitId == null || adUnitId.trim().isEmpty())
            return new LoadAdError(1, "Invalid request: missing ad unit id.");
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected())
            return new LoadAdError(2, "Network error: no connected network.");
        return null;
    }

    public static class Builder
    {
        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
