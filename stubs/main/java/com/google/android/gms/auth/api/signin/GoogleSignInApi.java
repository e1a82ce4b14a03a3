package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google sign-in, which is not served: reads the sign-in screen's answer. An OK
 * answer carries the chosen account as the extras displayName and id; a cancelled one carries none.
 */
public class GoogleSignInApi
{
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED */
    private static final int SIGN_IN_CANCELLED = 12501;

    public GoogleSignInResult getSignInResultFromIntent(Intent data)
    {
        boolean chosen = data != null && data.hasExtra("id");
        return new GoogleSignInResult(chosen ? Status.RESULT_SUCCESS : new Status(SIGN_IN_CANCELLED));
    }
}
