package com.belnevik.spacewars;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host stand-in: Robolectric has no shadow for NativeActivity, whose onCreate loads native code
 * through a dex class loader. This one runs only Activity's own onCreate, so that the whole of
 * GameActivity.onCreate runs under Robolectric.
 */
@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity
{
    @Implementation
    protected void onCreate(Bundle savedInstanceState)
    {
        reflector(ActivityReflector.class, realActivity).onCreate(savedInstanceState);
    }

    @ForType(Activity.class)
    interface ActivityReflector
    {
        @Direct
        void onCreate(Bundle savedInstanceState);
    }
}
