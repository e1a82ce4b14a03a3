/*
 * Checks GameActivity's Google sign-in flow against the sign-in stubs, which keep the account in
 * app preferences, so it survives a restart within one test. Tests call the private signIn and
 * signOut by reflection and answer the sign-in screen with answerSignIn. They then read the kept
 * account, the popup settings of the activity's GamesClient and the last native call.
 */
package com.belnevik.spacewars;

import static com.belnevik.spacewars.GameActivityTest.answerSignIn;
import static com.belnevik.spacewars.GameActivityTest.callPrivate;
import static com.belnevik.spacewars.GameActivityTest.idle;
import static com.belnevik.spacewars.GameActivityTest.nativeCalls;
import static com.belnevik.spacewars.GameActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest
{
    @Test
    public void signInCachesAccountSetsPopupsAndTellsNative() throws Exception
    {
        GameActivity activity = start();
        // Drops the screen opened at startup, so answerSignIn answers the one that signIn starts.
        shadowOf(activity).getNextStartedActivityForResult();
        callPrivate(activity, "signIn");
        answerSignIn(activity, true);

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        assertEquals("42", account.getId());
        GamesClient gamesClient = Games.getGamesClient(activity, account);
        // The stub hands out one GamesClient per activity, so these are the popup settings the
        // activity made on it.
        assertSame(activity.getWindow().getDecorView().getRootView(), gamesClient.getViewForPopups());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gamesClient.getGravityForPopups());
        assertEquals("signedIn", nativeCalls().get(nativeCalls().size() - 1));
    }

    @Test
    public void cancelledScreenLogsStatusAndTellsNativeNothing()
    {
        GameActivity activity = start();
        answerSignIn(activity, false);

        // 12501 is the status the stub gives a screen answered without an account; the check
        // expects it as the second GPGServices message.
        assertEquals("Error, status code: 12501", ShadowLog.getLogsForTag("GPGServices").get(1).msg);
        assertFalse(nativeCalls().contains("signedIn"));
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
    }

    @Test
    public void keptAccountSignsInAtRestartWithoutScreen()
    {
        // The OK answer is kept in preferences; after the clear, the restarted activity is
        // expected to sign in silently, telling native once and starting no screen.
        answerSignIn(start(), true);
        ShadowLog.clear();

        GameActivity restarted = start();
        assertEquals(1, nativeCalls().stream().filter("signedIn"::equals).count());
        assertNull(shadowOf(restarted).getNextStartedActivityForResult());
    }

    @Test
    public void signOutForgetsAccountAndTellsNative() throws Exception
    {
        GameActivity activity = start();
        answerSignIn(activity, true);
        callPrivate(activity, "signOut");
        // Lets any callback posted by signOut run before the checks.
        idle();

        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
        assertEquals("signedOut", nativeCalls().get(nativeCalls().size() - 1));
    }
}
