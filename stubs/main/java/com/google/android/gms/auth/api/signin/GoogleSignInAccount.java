package com.google.android.gms.auth.api.signin;

/** Stand-in for Google sign-in, which is not served: a signed-in player. */
public class GoogleSignInAccount
{
    private final String displayName;
    private final String id;
    /** Whether the account was signed in with the games options. */
    final boolean games;

    GoogleSignInAccount(String displayName, String id, boolean games)
    {
        this.displayName = displayName;
        this.id = id;
        this.games = games;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getId()
    {
        return id;
    }
}
