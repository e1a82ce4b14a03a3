package com.google.android.gms.ads.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;

/** Stand-in for the ads SDK, which is not served: a shown rewarded ad's events. */
public abstract class RewardedAdCallback
{
    public abstract void onUserEarnedReward(@NonNull RewardItem reward);

    public void onRewardedAdClosed() {}

    public void onRewardedAdFailedToShow(AdError adError) {}
}
