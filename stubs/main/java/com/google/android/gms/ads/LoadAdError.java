package com.google.android.gms.ads;

/** Stand-in for the ads SDK, which is not served: why an ad did not load. */
public class LoadAdError extends AdError
{
    public LoadAdError(int code, String message)
    {
        super(code, message);
    }
}
