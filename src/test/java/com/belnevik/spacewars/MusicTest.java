/*
 * Checks GameActivity's music calls against Robolectric's ShadowMediaPlayer. Before each test,
 * every data source is made to report a 1000 ms track that prepares with no delay. Each
 * MediaPlayer created is captured with its shadow, so assertions read the state and volume of the
 * last player the activity made.
 */
package com.belnevik.spacewars;

import static com.belnevik.spacewars.GameActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicTest
{
    private MediaPlayer player;
    private ShadowMediaPlayer shadowPlayer;

    @Before
    public void watchPlayer()
    {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Each new player overwrites both fields, so a test sees only the latest one.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> {
            player = created;
            shadowPlayer = shadow;
        });
    }

    @Test
    public void trackPlaysAtMasterVolumeLoopingThenPausesResumesAndStops()
    {
        GameActivity activity = start();
        activity.setMasterVolumeMusic(0.5f);
        // A loop count of -1 is expected to loop and 0 not to, as the next test checks.
        activity.playMusic("theme", 0.8f, -1);
        assertEquals(State.STARTED, shadowPlayer.getState());
        assertTrue(player.isLooping());
        // The expected volume is the track volume times the master volume: 0.8 × 0.5 = 0.4.
        assertEquals(0.4f, shadowPlayer.getLeftVolume(), 0.0001f);

        activity.pauseMusic();
        assertEquals(State.PAUSED, shadowPlayer.getState());
        activity.resumeMusic();
        assertEquals(State.STARTED, shadowPlayer.getState());
        activity.stopMusic();
        // Once stopped, resume is expected to leave the player stopped rather than start it again.
        activity.resumeMusic();
        assertEquals(State.STOPPED, shadowPlayer.getState());
    }

    @Test
    public void disabledMusicDropsPlaysAndEnablingResumes()
    {
        GameActivity activity = start();
        activity.playMusic("theme", 1, 0);
        assertFalse(player.isLooping());

        // With music disabled, a play is expected to leave the player paused, and enabling music
        // again is expected to start it.
        activity.enableMusic(0);
        activity.playMusic("theme", 1, 0);
        assertEquals(State.PAUSED, shadowPlayer.getState());
        activity.enableMusic(1);
        assertEquals(State.STARTED, shadowPlayer.getState());
    }

    @Test
    public void missingTrackIsCaughtAndNothingPlays()
    {
        GameActivity activity = start();
        // Expects the failure to be caught inside playMusic, so no exception reaches the test, and
        // the last player to stay IDLE, never given a data source.
        activity.playMusic("missing", 1, -1);
        assertEquals(State.IDLE, shadowPlayer.getState());
    }
}
