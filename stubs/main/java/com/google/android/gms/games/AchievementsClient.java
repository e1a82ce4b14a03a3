package com.google.android.gms.games;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.Serializable;
import java.util.Map;

/**
 * Stand-in for Play Games, which is not served: keeps, for each of the player's achievements,
 * "id.unlocked" and "id.steps".
 */
public class AchievementsClient
{
    private final SharedPreferences achievements;

    AchievementsClient(SharedPreferences achievements)
    {
        this.achievements = achievements;
    }

    /** The achievements screen's intent, carrying as extras all that is kept. */
    public Task<Intent> getAchievementsIntent()
    {
        Intent intent = new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        for (Map.Entry<String, ?> entry : achievements.getAll().entrySet())
            intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
        return Tasks.forResult(intent);
    }

    public void unlock(String achievementId)
    {
        achievements.edit().putBoolean(achievementId + ".unlocked", true).apply();
    }

    /** Steps are never lowered. */
    public void setSteps(String achievementId, int steps)
    {
        String key = achievementId + ".steps";
        if (steps > achievements.getInt(key, 0)) achievements.edit().putInt(key, steps).apply();
    }
}
