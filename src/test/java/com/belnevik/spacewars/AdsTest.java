/*
 * Drives GameActivity's interstitial and rewarded ad calls under Robolectric and checks what the
 * activity logs under the "Ads" and "RewardAd" tags and what it hands to native code. Each test
 * starts the activity with GameActivityTest.start. Where startup logs would otherwise get into the
 * compared list, a test clears ShadowLog first. Tests call idle so posted ad callbacks run, and
 * they simulate a lost network by setting the shadow ConnectivityManager's active network to null.
 */
package com.belnevik.spacewars;

import static com.belnevik.spacewars.GameActivityTest.idle;
import static com.belnevik.spacewars.GameActivityTest.logs;
import static com.belnevik.spacewars.GameActivityTest.nativeCalls;
import static com.belnevik.spacewars.GameActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
    private static ConnectivityManager connectivity()
    {
        return RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    }

    @Test
    public void interstitialShowsThenReloadsOnClose()
    {
        GameActivity activity = start();
        // Drops the logs of the startup ad load, so the list below holds only what this show
        // causes.
        ShadowLog.clear();

        activity.showInterstitialAd();
        // The close is posted to the main looper, so without idling the list would stop at "Ad
        // opened"; the expected list shows the activity reloading once the ad closes.
        idle();
        assertEquals(List.of("Ad shown.", "Ad opened", "Ad closed", "load", "Ad finished loading"), logs("Ads"));
    }

    @Test
    public void interstitialNotLoadedStartsOneLoadAndLogsFailure()
    {
        GameActivity activity = start();
        // With no network, the reload that follows this first show fails once idled, so the ad is
        // neither loaded nor loading when the next two shows come.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        activity.showInterstitialAd();
        idle();
        ShadowLog.clear();

        // The first show finds no ad and starts a load; the second arrives while that load is
        // still pending and is expected to log nothing, so only one failure follows.
        activity.showInterstitialAd();
        activity.showInterstitialAd();
        idle();
        assertEquals(List.of("Ad was not loaded so it was not shown. Loading again.",
                "Ad failed to load with error: { Code: 2, Message: Network error: no connected network. }"), logs("Ads"));
    }

    @Test
    public void rewardedAdRewardsOnceAndReloads()
    {
        GameActivity activity = start();
        ShadowLog.clear();

        // The second show comes before the first one's posted reward has run; the expected calls
        // show a single reward and a single ready signal after the reload.
        activity.showRewardedAd();
        activity.showRewardedAd();
        idle();
        assertEquals(List.of("resetRewardedAd", "executeReward", "setRewardedAdReady"), nativeCalls());
    }

    @Test
    public void failedRewardedLoadIsRetriedAfterFiveSeconds() throws InterruptedException
    {
        // Kept so the network can be given back once the rewarded load at startup has failed.
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        start();
        assertTrue(logs("RewardAd").contains("onRewardedAdFailedToLoad: "));
        shadowOf(connectivity()).setActiveNetworkInfo(network);

        // Polls in 100 ms steps for up to 10 s, idling each time so a retry that reaches the main
        // looper gets run; the clock starts only after start returns, a little after the failure,
        // so the lower bound is below five seconds.
        long failed = System.currentTimeMillis();
        while (!nativeCalls().contains("setRewardedAdReady") && System.currentTimeMillis() - failed < 10000)
        {
            Thread.sleep(100);
            idle();
        }
        assertTrue(nativeCalls().contains("setRewardedAdReady"));
        assertTrue(System.currentTimeMillis() - failed >= 4500);
    }
}
