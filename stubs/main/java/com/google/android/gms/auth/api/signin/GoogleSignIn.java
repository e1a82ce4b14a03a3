/*
 * Imitates Google sign-in by keeping the account in app preferences; unlike the real library,
 * reading a sign-in result here takes its games flag from the client last made by getClient, so
 * getClient must be called first.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google sign-in, which is not served, and its service, which can't be had. The
 * signed-in account is kept in the app's storage; the sign-in screen grants the options of the
 * client that started it.
 */
public final class GoogleSignIn
{
    private static GoogleSignInClient client;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options)
    {
        client = new GoogleSignInClient(activity.getApplicationContext(), options);
        return client;
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context)
    {
        SharedPreferences store = store(context);
        if (!store.contains("id")) return null;
        return new GoogleSignInAccount(store.getString("displayName", null), store.getString("id", null),
                store.getBoolean("games", false));
    }

    public static boolean hasPermissions(GoogleSignInAccount account)
    {
        return account != null && account.games;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data)
    {
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (!result.isSuccess()) return Tasks.forException(new ApiException(result.getStatus()));

        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra("displayName"),
                data.getStringExtra("id"), client.options.games);
        store(client.context).edit().putString("displayName", account.getDisplayName())
                .putString("id", account.getId()).putBoolean("games", account.games).apply();
        return Tasks.forResult(account);
    }

    static SharedPreferences store(Context context)
    {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }
}
