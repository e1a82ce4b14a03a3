/*
 * Keeps one rewarded ad loaded and tells native code its state: setRewardedAdReady once it loads,
 * resetRewardedAd as it is shown, and executeReward when the user earns the reward. Each close or
 * failed show replaces the ad with a freshly loaded one. Each load failure schedules another
 * attempt after five seconds. The rewardedAd field is assigned on the UI thread, and show also
 * reads it there.
 */
package com.belnevik.spacewars;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Timer;
import java.util.TimerTask;

public class RewardAd
{
    static {
        System.loadLibrary("helloworld-c");
    }

    private native void setRewardedAdReady();
    private native void resetRewardedAd();
    private native void executeReward();

    private final String TAG = "RewardAd";

    private RewardedAd rewardedAd;
    /**
     * Both callbacks are created once and shared by every ad object that createAndLoadAd builds.
     */
    private final RewardedAdLoadCallback rewardedAdLoadCallback;
    private final RewardedAdCallback rewardedAdCallback;
    private Timer timer;

    public RewardAd(final Activity activity)
    {
        rewardedAdLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                setRewardedAdReady();
                Log.e(TAG, "onRewardedAdLoaded: ");
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                // Retry loading after a delay
                if (timer != null) timer.cancel();
                // The earlier pending retry is cancelled just above, so at most one retry waits at
                // a time. The timer thread only posts the load back to the UI thread.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        createAndLoadAd(activity);
                    }
                }, 5000);
                Log.e(TAG, "onRewardedAdFailedToLoad: ");
            }
        };

        rewardedAdCallback = new RewardedAdCallback() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem reward) {
                executeReward();
                Log.e(TAG, "onUserEarnedReward: ");
            }

            @Override
            public void onRewardedAdClosed() {
                Log.e(TAG, "onRewardedAdClosed: ");
                createAndLoadAd(activity);
            }

            @Override
            public void onRewardedAdFailedToShow(AdError adError) {
                Log.e(TAG, "onRewardedAdFailedToShow: ");
                createAndLoadAd(activity);
            }
        };

        createAndLoadAd(activity);
    }

    public void show(final Activity activity)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardedAd.isLoaded())
                {
                    // Native code is told the ready ad is being used up before it appears. If no
                    // ad is loaded, the call does nothing and native code gets no signal.
                    resetRewardedAd();
                    rewardedAd.show(activity, rewardedAdCallback);
                }
            }
        });
    }

    public void createAndLoadAd(final Activity activity)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each load makes a new RewardedAd object rather than reloading the old one.
                rewardedAd = new RewardedAd(activity,activity.getResources().getString(R.string.admob_rewarded_id));
                rewardedAd.loadAd(new AdRequest.Builder().build(), rewardedAdLoadCallback);
            }
        });
    }
}
