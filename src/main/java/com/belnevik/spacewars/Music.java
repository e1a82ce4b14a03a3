/*
 * Plays one background track at a time from the app's assets through a single reused MediaPlayer,
 * scaling each track's volume by a master volume. isPrepared records whether the player holds a
 * prepared track, so resume restarts playback after play but not after stop.
 */
package com.belnevik.spacewars;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class Music
{
    private MediaPlayer mediaPlayer;

    private float masterVolume;
    private boolean enabled;

    private Context context;

    private boolean isPrepared;

    Music(Context context)
    {
        this.context = context;

        mediaPlayer = new MediaPlayer();
        enabled = true;
        isPrepared = false;
        masterVolume = 1;
    }

    void play(String id, float volume,int loop)
    {
        if (!enabled) return;

        try {
            AssetFileDescriptor descriptor = context.getAssets().openFd("music/" + id + ".mp3");
            mediaPlayer.reset();
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(),descriptor.getStartOffset(),descriptor.getLength());
            descriptor.close();
            mediaPlayer.prepare();
            isPrepared = true;

            // A negative loop count repeats the track without end; zero or any positive count
            // plays it once.
            mediaPlayer.setLooping(loop < 0);
            // The effective volume is master volume times track volume. For example, 0.5 and 0.8
            // give 0.4 on both channels.
            mediaPlayer.setVolume(masterVolume * volume, masterVolume * volume);
            mediaPlayer.start();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    void resume()
    {
        if (isPrepared) mediaPlayer.start();
    }

    void stop()
    {
        mediaPlayer.stop();
        isPrepared = false;
    }

    void pause()
    {
        mediaPlayer.pause();
    }

    void setMasterVolume(float volume)
    {
        // Takes effect only on the next play or setVolume call; a track already playing keeps its
        // level.
        masterVolume = volume;
    }

    void setVolume(float volume, float slopModifiersTotal)
    {
        mediaPlayer.setVolume(masterVolume * volume, masterVolume * volume);
    }

    void enable(boolean state)
    {
        enabled = state;
        if (state) resume();
        else       pause();
    }
}
