/*
 * Checks GameActivity's leaderboard and achievement calls against the Play Games stubs, which keep
 * each player's scores and achievements in app preferences and copy them into the screen intents
 * as extras. Signed-in tests first answer the sign-in screen opened at startup with OK. Signed-out
 * tests take that screen off the list unanswered, so the calls run without an account, and the
 * later answerSignIn serves the sign-in that showLeaderboard or showAchievements starts.
 */
package com.belnevik.spacewars;

import static com.belnevik.spacewars.GameActivityTest.answerSignIn;
import static com.belnevik.spacewars.GameActivityTest.idle;
import static com.belnevik.spacewars.GameActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest
{
    private static Intent nextScreen(GameActivity activity, int requestCode)
    {
        // Idles first so the intent request finishes and the screen is started, then checks the
        // request code and returns the intent.
        idle();
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, screen.requestCode);
        return screen.intent;
    }

    @Test
    public void signedInScoreReachesLeaderboardUnderTrimmedId()
    {
        GameActivity activity = start();
        answerSignIn(activity, true);

        // Both ids carry stray spaces, yet the expected extras hold "wave", so the activity is
        // expected to trim ids before use.
        activity.submitScore(" wave ", 1200);
        activity.showLeaderboard("wave ");
        Intent leaderboard = nextScreen(activity, GameActivity.RC_LEADERBOARDS);
        assertEquals("wave", leaderboard.getStringExtra("leaderboardId"));
        assertEquals(1200, leaderboard.getLongExtra("score", 0));
    }

    @Test
    public void signedInUnlockAndStepsReachAchievements()
    {
        GameActivity activity = start();
        answerSignIn(activity, true);

        activity.unlockAchievement(" ace ");
        // The stub keeps the higher of the stored and the new step count, so a fresh achievement
        // goes from 0 to 3.
        activity.unlockIncrementalAchievement(" veteran", 3);
        activity.showAchievements();
        Intent achievements = nextScreen(activity, GameActivity.RC_ACHIEVEMENTS);
        assertTrue(achievements.getBooleanExtra("ace.unlocked", false));
        assertEquals(3, achievements.getIntExtra("veteran.steps", 0));
    }

    @Test
    public void signedOutScoreIsDroppedAndLeaderboardOpensOnceAfterSignIn()
    {
        GameActivity activity = start();
        shadowOf(activity).getNextStartedActivityForResult();

        activity.submitScore("wave", 1200);
        activity.showLeaderboard("wave");
        answerSignIn(activity, true);
        // No score extra means the signed-out submit was dropped, not kept for after sign-in.
        assertFalse(nextScreen(activity, GameActivity.RC_LEADERBOARDS).hasExtra("score"));
        // Null here shows the leaderboard screen was started only once after sign-in.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void signedOutUnlockIsDroppedAndAchievementsOpenAfterSignIn()
    {
        GameActivity activity = start();
        shadowOf(activity).getNextStartedActivityForResult();

        activity.unlockAchievement("ace");
        activity.unlockIncrementalAchievement("veteran", 3);
        activity.showAchievements();
        answerSignIn(activity, true);
        Intent achievements = nextScreen(activity, GameActivity.RC_ACHIEVEMENTS);
        assertFalse(achievements.hasExtra("ace.unlocked"));
        assertFalse(achievements.hasExtra("veteran.steps"));
    }
}
