/*
 * Handles Google sign-in and Play Games leaderboards and achievements for the game activity, and
 * reports sign-in state to native code through signedIn and signedOut. Construction first uses a
 * cached account, then tries a silent sign-in, then opens the sign-in screen. That screen's result
 * returns through the activity's onActivityResult into handleSignInResult. The one onSuccess field
 * holds a single action deferred until an interactive sign-in finishes, so a newer showLeaderboard
 * or showAchievements call replaces an older pending one. Score and achievement updates made while
 * signed out are dropped, not queued.
 */
package com.belnevik.spacewars;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class GPGServices
{
    static {
        System.loadLibrary("helloworld-c");
    }

    private native void signedIn();
    private native void signedOut();

    private final String TAG = "GPGServices";
    private final GoogleSignInClient signInClient;
    /**
     * Action to run after the next interactive sign-in succeeds. Only showLeaderboard and
     * showAchievements set it, and it is cleared after every sign-in result.
     */
    private Runnable onSuccess;

    public GPGServices(Activity activity)
    {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
        signInClient = GoogleSignIn.getClient(activity, options);

        // A cached account with permissions skips the network. Otherwise the silent attempt falls
        // back to the sign-in screen if it fails.
        if (!isSignedIn(activity)) signInSilently(activity);
        else successfulSignIn(activity);
    }

    private void signInSilently(final Activity activity)
    {
        // Passing the activity ties the listener to its lifecycle, so the callback is dropped if
        // the activity stops first.
        signInClient.silentSignIn().addOnCompleteListener(activity, new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                if (task.isSuccessful()) successfulSignIn(activity);
                else startSignInIntent(activity);
            }
        });
    }

    public void signIn(Activity activity)
    {
        if (!isSignedIn(activity)) startSignInIntent(activity);
        else successfulSignIn(activity);
    }

    public void signOut(Activity activity)
    {
        // The listener does not check the task result, so native code is told of the sign-out
        // whether or not it succeeded.
        signInClient.signOut().addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                signedOut();
            }
        });
    }

    private void startSignInIntent(Activity activity)
    {
        Intent intent = signInClient.getSignInIntent();
        // The result comes back to the activity's onActivityResult under RC_SIGN_IN, which passes
        // it to handleSignInResult.
        ActivityCompat.startActivityForResult(activity, intent, GameActivity.RC_SIGN_IN, null);
    }

    /**
     * Turns the sign-in screen's result into an account. On success it runs any pending onSuccess
     * action and then notifies native code. On failure it logs the status and discards the pending
     * action. resultCode is only logged; success is judged from the intent data.
     */
    public void handleSignInResult(final Activity activity, int resultCode, Intent intentData)
    {
        Log.e(TAG, "" + resultCode);
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intentData);
        if (result.isSuccess())
        {
            // The signed in account is stored in the result.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intentData);

            task.addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                    if (task.isSuccessful()){
                        GoogleSignInAccount signedInAccount = task.getResult();

                        Log.e(TAG, "Sign-in success, account: " + signedInAccount.getDisplayName() + " " + signedInAccount.getId());
                        // The pending action runs before successfulSignIn, so a deferred
                        // leaderboard or achievements request opens right after the account
                        // becomes available.
                        if (onSuccess != null) onSuccess.run();
                        successfulSignIn(activity);
                    }
                    else Log.e(TAG, "Error signing in");
                    // Cleared after either outcome, so a stale action cannot fire on a later,
                    // unrelated sign-in.
                    onSuccess = null;
                }
            });
        }
        else
        {
            String message = result.getStatus().getStatusMessage();
            if (message == null || message.isEmpty())
                message = "Error, status code: " + result.getStatus().getStatusCode();

            Log.e(TAG,message);
            onSuccess = null;
        }
    }

    public void showLeaderboard(final Activity activity, String leaderboardId)
    {
        // Trimmed so that surrounding whitespace in the passed identifier never reaches the
        // leaderboard request.
        final String id = leaderboardId.trim();
        Runnable openLeaderboard = new Runnable() {
            @Override
            public void run() {
                // The client is built when the runnable runs, not when it is created, so it uses
                // the account that exists after a deferred sign-in.
                final LeaderboardsClient leaderboardsClient = Games.getLeaderboardsClient(activity,
                        GoogleSignIn.getLastSignedInAccount(activity));

                leaderboardsClient.getLeaderboardIntent(id).addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        ActivityCompat.startActivityForResult(activity, intent, GameActivity.RC_LEADERBOARDS, null);
                    }
                });
            }
        };

        // When not signed in, the leaderboard opens after this sign-in through onSuccess, and is
        // dropped if it fails.
        if (!isSignedIn(activity))
        {
            onSuccess = openLeaderboard;
            startSignInIntent(activity);
        }
        else openLeaderboard.run();
    }

    public void submitScore(Activity activity, final String leaderboardId, int score)
    {
        String id = leaderboardId.trim();
        // Scores submitted while signed out are discarded.
        if (!isSignedIn(activity)) return;

        LeaderboardsClient leaderboardsClient = Games.getLeaderboardsClient(activity,
                GoogleSignIn.getLastSignedInAccount(activity));
        leaderboardsClient.submitScore(id, score);
    }

    public void showAchievements(final Activity activity)
    {
        Runnable openAchievements = new Runnable() {
            @Override
            public void run() {
                AchievementsClient achievementsClient = Games.getAchievementsClient(activity,
                        GoogleSignIn.getLastSignedInAccount(activity));

                achievementsClient.getAchievementsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        ActivityCompat.startActivityForResult(activity, intent, GameActivity.RC_ACHIEVEMENTS, null);
                    }
                });
            }
        };

        // Works the same way as showLeaderboard: the achievements screen opens from
        // handleSignInResult once sign-in succeeds, or not at all if it fails.
        if (!isSignedIn(activity))
        {
            onSuccess = openAchievements;
            startSignInIntent(activity);
        }
        else openAchievements.run();
    }

    public void unlockAchievement(final Activity activity, String achievementId)
    {
        String id = achievementId.trim();
        if (!isSignedIn(activity)) return;

        AchievementsClient achievementsClient = Games.getAchievementsClient(activity,
                GoogleSignIn.getLastSignedInAccount(activity));

        achievementsClient.unlock(id);
    }

    public void unlockIncrementalAchievement(Activity activity, String achievementId, int value)
    {
        String id = achievementId.trim();
        if (!isSignedIn(activity)) return;

        AchievementsClient achievementsClient = Games.getAchievementsClient(activity,
                GoogleSignIn.getLastSignedInAccount(activity));

        // setSteps sets the total step count rather than adding to it. For example, passing 3
        // twice leaves progress at 3.
        achievementsClient.setSteps(id, value);
    }

    private boolean isSignedIn(Activity activity)
    {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // Needs both a cached account and its granted permissions, so a cached account without
        // permissions counts as signed out.
        boolean hasPermissions = GoogleSignIn.hasPermissions(account);
        return account != null && hasPermissions;
    }

    private void successfulSignIn(Activity activity)
    {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // Play Games popups are anchored to the activity's root view, at the top centre of the
        // screen.
        View popupView = activity.getWindow().getDecorView().getRootView();
        GamesClient gamesClient = Games.getGamesClient(activity, account);
        gamesClient.setViewForPopups(popupView);
        gamesClient.setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        signedIn();
    }
}
