/*
 * Reacts to a broadcast for Gallery44722_Content: only while the activity's settingWallpaper flag
 * is set does it show a success toast and call wallpaperSetCompleted. Broadcasts received at other
 * times are ignored.
 */
package com.mivorio.dev405395.app385628;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class WallpaperSetContentReceiver extends BroadcastReceiver
{
    final Gallery44722_Content content;

    WallpaperSetContentReceiver (Gallery44722_Content content)
    {
        super();
        this.content = content;
    }

    @Override
    public final void onReceive (Context context, Intent intent)
    {
        if (content.settingWallpaper)
        {
            Toast.makeText (context, 
                            R.string.wallpaper_set_successfully, 
                            Toast.LENGTH_LONG).show ();
            content.wallpaperSetCompleted ();
        }
    }
}
