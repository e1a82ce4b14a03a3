package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

/** Stand-in for Google sign-in, which is not served: how the sign-in screen ended. */
public class GoogleSignInResult
{
    private final Status status;

    GoogleSignInResult(Status status)
    {
        this.status = status;
    }

    public boolean isSuccess()
    {
        return status.isSuccess();
    }

    public Status getStatus()
    {
        return status;
    }
}
