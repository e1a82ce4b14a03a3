package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for Play Games (play-services-games), which is not served, and its service, which can't
 * be had. What it keeps for each player lies in the app's storage.
 */
public final class Games
{
    private static final Map<Activity, GamesClient> gamesClients = new WeakHashMap<>();

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account)
    {
        return new LeaderboardsClient(playerStore(activity, account, "leaderboards"));
    }

    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account)
    {
        return new AchievementsClient(playerStore(activity, account, "achievements"));
    }

    public static GamesClient getGamesClient(Activity activity, GoogleSignInAccount account)
    {
        if (!gamesClients.containsKey(activity)) gamesClients.put(activity, new GamesClient());
        return gamesClients.get(activity);
    }

    private static SharedPreferences playerStore(Activity activity, GoogleSignInAccount account, String kind)
    {
        return activity.getSharedPreferences("games." + account.getId() + "." + kind, Context.MODE_PRIVATE);
    }
}
