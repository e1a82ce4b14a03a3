/*
 * Holds the helpers the other test classes import, and checks GameActivity's startup, language and
 * notch reporting, immersive mode and privacy link. nativeCalls and logs read ShadowLog, which
 * keeps every message logged in the test since the last clear. idle drains the main looper so
 * posted callbacks run. callPrivate reaches private methods by reflection, and answerSignIn plays
 * the sign-in screen the activity started.
 */
package com.belnevik.spacewars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest
{
    static GameActivity start()
    {
        // setup() runs create, start, postCreate, resume and visible, so startup work such as the
        // sign-in attempt and ad loads has begun when this returns.
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /** What the Java side handed to the native game, in order. */
    static List<String> nativeCalls()
    {
        return logs("helloworld-c");
    }

    static List<String> logs(String tag)
    {
        List<String> messages = new ArrayList<>();
        // Keeps only the message text, in the order it was logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    static void callPrivate(GameActivity activity, String name) throws Exception
    {
        // Finds only a no-argument method declared on GameActivity itself; a wrong name throws
        // NoSuchMethodException, and an exception inside the method comes out wrapped in
        // InvocationTargetException.
        Method method = GameActivity.class.getDeclaredMethod(name);
        method.setAccessible(true);
        method.invoke(activity);
    }

    static void idle()
    {
        // Runs every main-looper task that is due now, including tasks those tasks post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays the player on the sign-in screen that the game started: OK with an account, or cancel. */
    static void answerSignIn(GameActivity activity, boolean ok)
    {
        // Takes the oldest pending started-for-result activity off the list; with none pending
        // this is null and the next line throws.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GameActivity.RC_SIGN_IN, screen.requestCode);
        // An OK answer carries the extras the sign-in stub reads as the chosen account; a cancel
        // passes no data at all.
        Intent answer = ok ? new Intent().putExtra("displayName", "Nova").putExtra("id", "42") : null;
        shadowOf(activity).receiveResult(screen.intent, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
        // Lets work posted while handling the result finish before the caller checks logs.
        idle();
    }

    @Test
    public void startLoadsAdsTriesSignInAndTellsNative()
    {
        GameActivity activity = start();

        assertTrue(logs("Ads").contains("Ad finished loading"));
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GameActivity.RC_SIGN_IN, signIn.requestCode);
        // The list is the failure message, so a failed check prints every native call; 0 and 0 are
        // expected for the default locale and a screen without a notch.
        assertTrue(nativeCalls().toString(), nativeCalls().containsAll(List.of("setRewardedAdReady", "setLanguage 0", "setNotchHeight 0")));
    }

    /**
     * The qualifier sets this test's locale; the expected language codes are 0 by default, 1 for
     * Spanish and 2 for French.
     */
    @Test
    @Config(qualifiers = "es")
    public void spanishGivesOne()
    {
        start();
        assertTrue(nativeCalls().contains("setLanguage 1"));
    }

    @Test
    @Config(qualifiers = "fr")
    public void frenchGivesTwo()
    {
        start();
        assertTrue(nativeCalls().contains("setLanguage 2"));
    }

    @Test
    public void focusHidesSystemBarsOnlyWhenGained()
    {
        GameActivity activity = start();
        View decorView = activity.getWindow().getDecorView();
        // Cleared first, so the false case shows that losing focus leaves the flags untouched
        // rather than reading flags left over from startup.
        decorView.setSystemUiVisibility(0);

        activity.onWindowFocusChanged(false);
        assertEquals(0, decorView.getSystemUiVisibility());
        activity.onWindowFocusChanged(true);
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decorView.getSystemUiVisibility());
    }

    @Test
    public void privacyPolicyOpensInBrowser() throws Exception
    {
        GameActivity activity = start();
        callPrivate(activity, "showPrivacyPolicy");

        // Unlike the for-result list that answerSignIn reads, this sees plain startActivity calls.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://privacy-policy.example/"), browser.getData());
    }
}
