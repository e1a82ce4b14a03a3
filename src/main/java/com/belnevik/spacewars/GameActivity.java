/*
 * Hosts the native game and gives it Java services: interstitial and rewarded ads, Play Games
 * sign-in, leaderboards and achievements, and background music. onCreate builds each helper once
 * and sends the device language to native code as a small integer. onAttachedToWindow sends the
 * height of the top display cutout. The remaining public and package-level methods are thin
 * forwards to those helpers. onActivityResult routes the sign-in screen's result back to
 * GPGServices, and the system bars are hidden again each time the window regains focus.
 */
package com.belnevik.spacewars;

import android.app.NativeActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;

import java.util.Locale;

public class GameActivity extends NativeActivity
{
    private final String TAG = "GameActivity";

    static {
        System.loadLibrary("helloworld-c");
    }

    /**
     * Request codes that tag activities started by GPGServices; onActivityResult handles only
     * RC_SIGN_IN.
     */
    public static final int RC_SIGN_IN = 777;
    public static final int RC_LEADERBOARDS = 778;
    public static final int RC_ACHIEVEMENTS = 779;

    private GPGServices services;
    private InterAd interAd;
    private RewardAd rewardAd;
    private Music music;

    private native void setNotchHeight(int notchHeight);
    private native void setLanguage(int languageCode);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The interstitial starts loading at creation, so a later show call can find it already
        // loaded.
        interAd = new InterAd(this, getResources().getString(R.string.admob_inter_id));
        interAd.load();

        rewardAd = new RewardAd(this);

        // Its constructor starts sign-in at once: silent first, then the sign-in screen if that
        // fails.
        services = new GPGServices(this);

        music = new Music(this);

        int code = this.getLanguage();
        Log.d("Locale", "Language code is " + code);
        this.setLanguage(code);
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Native code receives 0 on systems older than Android P and on devices without a cutout.
        int notchHeight = 0;
        // Display cutouts exist only from API 28 (P).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            // Read here because the root window insets are available only once the view is
            // attached to a window.
            DisplayCutout cutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            if (cutout != null) notchHeight = cutout.getSafeInsetTop();
        }
        setNotchHeight(notchHeight);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus gain, because dialogs, ads and other activities can bring the
        // system bars back.
        if (hasFocus) hideSystemUI();
    }

    Locale getCurrentLocale(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // From API 24 the configuration holds a list of locales, and the first entry is the
            // user's top preference.
            return getResources().getConfiguration().getLocales().get(0);
        } else{
            //noinspection deprecation
            return getResources().getConfiguration().locale;
        }
    }

    public int getLanguage()
    {
        int code = 0;
        Locale current = this.getCurrentLocale();
        String lan = current.getLanguage();
        Log.d("Locale: ", lan);
        // Maps the language to codes for native code: Spanish gives 1, French gives 2, anything
        // else gives 0. For example, a locale of es_MX yields language es and code 1.
        if (lan.contains("es")) code = 1;
        else if (lan.contains("fr")) code = 2;
        return code;
    }

    public void showInterstitialAd()
    {
        interAd.show();
    }

    public void showRewardedAd()
    {
        rewardAd.show(this);
    }

    public void unlockAchievement(String id)
    {
        services.unlockAchievement(this,id);
    }

    public void unlockIncrementalAchievement(String id, int steps)
    {
        services.unlockIncrementalAchievement(this,id, steps);
    }

    public void showAchievements()
    {
        services.showAchievements(this);
    }

    public void showLeaderboard(String id)
    {
        services.showLeaderboard(this,id);
    }

    public void submitScore(String id, int score)
    {
        services.submitScore(this,id,score);
    }

    public void playMusic(String id, float volume, int loops)
    {
        music.play(id,volume,loops);
    }

    public void resumeMusic()
    {
        music.resume();
    }

    public void pauseMusic()
    {
        music.pause();
    }

    public void stopMusic()
    {
        music.stop();
    }

    void setVolumeMusic(float volume, float slopModifiersTotal)
    {
        music.setVolume(volume, slopModifiersTotal);
    }

    void setMasterVolumeMusic(float volume)
    {
        music.setMasterVolume(volume);
    }

    void enableMusic(int enable)
    {
       // Native code passes an int, so any positive value turns music on and zero or a negative
       // value turns it off.
       music.enable(enable > 0);
    }

    private void hideSystemUI()
    {
        // Enables sticky immersive mode.
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show.
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar and status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        // Bars shown by a swipe hide again on their own
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only sign-in results are consumed here; leaderboard and achievements results just pass
        // on to the superclass.
        switch (requestCode)
        {
            case RC_SIGN_IN:
                services.handleSignInResult(this,resultCode, data);
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void signIn()
    {
        services.signIn(this);
    }

    private void signOut()
    {
        services.signOut(this);
    }

    private void showPrivacyPolicy()
    {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/")));
    }
}
