/*
 * Imitates the sign-in client; getSignInIntent gives a bare action intent naming no screen, unlike
 * the real client.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Google sign-in, which is not served: signs the kept account in and out. */
public class GoogleSignInClient
{
    /** CommonStatusCodes.SIGN_IN_REQUIRED */
    private static final int SIGN_IN_REQUIRED = 4;

    final Context context;
    final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options)
    {
        this.context = context;
        this.options = options;
    }

    public Task<GoogleSignInAccount> silentSignIn()
    {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null) return Tasks.forException(new ApiException(new Status(SIGN_IN_REQUIRED)));
        return Tasks.forResult(account);
    }

    public Task<Void> signOut()
    {
        GoogleSignIn.store(context).edit().clear().apply();
        return Tasks.forResult(null);
    }

    public Intent getSignInIntent()
    {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
