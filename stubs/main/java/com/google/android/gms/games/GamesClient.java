package com.google.android.gms.games;

import android.view.View;

/** Stand-in for Play Games, which is not served: keeps where the popups of one activity show. */
public class GamesClient
{
    private View viewForPopups;
    private int gravityForPopups;

    public void setViewForPopups(View viewForPopups)
    {
        this.viewForPopups = viewForPopups;
    }

    public void setGravityForPopups(int gravityForPopups)
    {
        this.gravityForPopups = gravityForPopups;
    }

    public View getViewForPopups()
    {
        return viewForPopups;
    }

    public int getGravityForPopups()
    {
        return gravityForPopups;
    }
}
