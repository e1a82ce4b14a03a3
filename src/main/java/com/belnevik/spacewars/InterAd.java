/*
 * Manages one interstitial ad unit. load requests a new ad. show displays the ad when it is ready,
 * or starts a reload when it is neither loaded nor loading. Closing an ad triggers the next load.
 * Both entry points post their work to the UI thread, so they can be called from other threads.
 */
package com.belnevik.spacewars;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

public class InterAd extends AdListener
{
    protected static final String tag = "Ads";

    protected Activity activity;
    protected InterstitialAd interstitialAd;
    protected AdRequest adRequest;

    public InterAd(Activity act,String id)
    {
        activity = act;

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(id);
        // Registers this object as its own listener, so the load, open and close callbacks below
        // drive reloading.
        interstitialAd.setAdListener(this);
    }

    public void show()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd.isLoaded())
                {
                    Log.e(tag,"Ad shown.");
                    interstitialAd.show();
                }
                else
                {
                    //Ad was not loaded.Load it again
                    if (!interstitialAd.isLoading())
                    {
                        Log.e(tag,"Ad was not loaded so it was not shown. Loading again.");
                        adRequest = new AdRequest.Builder().build();
                        interstitialAd.loadAd(adRequest);
                    }
                }
            }
        });
    }

    public void load()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);

                Log.e(tag,"load");
            }
        });
    }

    @Override
    public void onAdLoaded()
    {
        Log.e(tag,"Ad finished loading");
    }

    @Override
    public void	onAdFailedToLoad(LoadAdError error)
    {
        // Failures are only logged. No retry happens until a show call finds the ad neither loaded
        // nor loading.
        Log.e(tag,"Ad failed to load with error: " + error.toString());
    }

    @Override
    public void onAdOpened()
    {
        Log.e(tag,"Ad opened");
    }

    @Override
    public void onAdClosed()
    {
        Log.e(tag,"Ad closed");
        // Reloading as soon as the ad closes lets the next show call find an ad ready.
        load();
    }
}
