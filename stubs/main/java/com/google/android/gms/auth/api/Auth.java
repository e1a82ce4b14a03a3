package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

/** Stand-in for Google sign-in (play-services-auth), which is not served: its entry points. */
public final class Auth
{
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
