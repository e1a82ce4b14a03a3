package com.google.android.gms.auth.api.signin;

/** Stand-in for Google sign-in, which is not served: what a sign-in asks for. */
public class GoogleSignInOptions
{
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(true);

    final boolean games;

    private GoogleSignInOptions(boolean games)
    {
        this.games = games;
    }

    public static class Builder
    {
        private final boolean games;

        public Builder(GoogleSignInOptions options)
        {
            games = options.games;
        }

        public GoogleSignInOptions build()
        {
            return new GoogleSignInOptions(games);
        }
    }
}
