package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads SDK, which is not served: a full-screen ad. A load answers later on the
 * main looper; a loaded ad shows once, opened and then closed by the player.
 */
public class InterstitialAd
{
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context)
    {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener)
    {
        this.adListener = adListener;
    }

    public void loadAd(final AdRequest adRequest)
    {
        loading = true;
        mainHandler.post(() -> {
            loading = false;
            LoadAdError error = adRequest.loadError(context, adUnitId);
            loaded = error == null;
            if (loaded) adListener.onAdLoaded();
            else adListener.onAdFailedToLoad(error);
        });
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public boolean isLoading()
    {
        return loading;
    }

    public void show()
    {
        if (!loaded) return;
        loaded = false;
        adListener.onAdOpened();
        mainHandler.post(adListener::onAdClosed);
    }
}
