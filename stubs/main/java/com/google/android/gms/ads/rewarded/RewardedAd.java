package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the ads SDK, which is not served: an ad that rewards the player. A load answers
 * later on the main looper; a loaded ad shows once: the player earns the reward, then closes it.
 */
public class RewardedAd
{
    private final Context context;
    private final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId)
    {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(final AdRequest adRequest, final RewardedAdLoadCallback callback)
    {
        mainHandler.post(() -> {
            LoadAdError error = adRequest.loadError(context, adUnitId);
            loaded = error == null;
            if (loaded) callback.onRewardedAdLoaded();
            else callback.onRewardedAdFailedToLoad(error);
        });
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void show(Activity activity, final RewardedAdCallback callback)
    {
        if (!loaded)
        {
            callback.onRewardedAdFailedToShow(new AdError(2, "The ad is not loaded or was shown."));
            return;
        }
        loaded = false;
        mainHandler.post(() -> {
            callback.onUserEarnedReward(new RewardItem("reward", 1));
            callback.onRewardedAdClosed();
        });
    }
}
