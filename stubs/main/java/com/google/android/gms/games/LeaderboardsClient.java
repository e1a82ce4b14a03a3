package com.google.android.gms.games;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Play Games, which is not served: keeps the player's best score of each leaderboard. */
public class LeaderboardsClient
{
    private final SharedPreferences scores;

    LeaderboardsClient(SharedPreferences scores)
    {
        this.scores = scores;
    }

    /** The leaderboard screen's intent, carrying its id and the player's best score, if any. */
    public Task<Intent> getLeaderboardIntent(String leaderboardId)
    {
        Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
        if (scores.contains(leaderboardId)) intent.putExtra("score", scores.getLong(leaderboardId, 0));
        return Tasks.forResult(intent);
    }

    public void submitScore(String leaderboardId, long score)
    {
        if (!scores.contains(leaderboardId) || score > scores.getLong(leaderboardId, 0))
            scores.edit().putLong(leaderboardId, score).apply();
    }
}
