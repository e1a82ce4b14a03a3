package com.google.android.gms.ads.rewarded;

/** Stand-in for the ads SDK, which is not served: what a rewarded ad gives the player. */
public class RewardItem
{
    public final String type;
    public final int amount;

    public RewardItem(String type, int amount)
    {
        this.type = type;
        this.amount = amount;
    }
}
