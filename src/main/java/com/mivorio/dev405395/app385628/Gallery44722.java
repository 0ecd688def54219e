/*
 * Grid screen of the gallery: photo file names come from a string array resource, and
 * GalleryGridAdapter and GalleryItemClickListener drive the grid. A long press sends the matching
 * asset path to ImageUtils.setWallpaper and raises settingWallpaper. WallpaperSetReceiver,
 * registered for ACTION_WALLPAPER_CHANGED in onCreate and unregistered in onDestroy, calls
 * wallpaperSetCompleted to clear it.
 */
package com.mivorio.dev405395.app385628;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * The photo gallery: a grid of thumbnails. A tap opens the photo in Gallery44722_Content; a long
 * press sets it as the wallpaper.
 */
public class Gallery44722 extends SherlockActivity
{
    /**
     * Width and height of a grid cell, in pixels.
     */
    int thumbnailSize;
    /**
     * True from a wallpaper request until WallpaperSetReceiver reports it done.
     */
    boolean settingWallpaper = false;
    private WallpaperSetReceiver wallpaperSetReceiver;
    private static IconLoader iconLoader = new IconLoader ();

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.gallery44722);

        ActionBar actionBar = getSupportActionBar ();
        if (actionBar != null)
        {
            ActionBarHelper.setHomeIcon (actionBar, false, iconLoader.loadIcon (this, "button_grid"));
        }

        // The dimension resource is converted to whole pixels for the screen's density.
        this.thumbnailSize = getResources ().getDimensionPixelSize (R.dimen.Gallery44722_thumbnail_size);

        // The long-press listener indexes this array by grid position, so the grid must list the
        // photos in the array's order.
        final String[] photoFiles = getResources ().getStringArray (R.array.Gallery44722_photo_files);
        GridView grid = (GridView) findViewById (R.id.grid);

        grid.setAdapter (new GalleryGridAdapter (this, this));
        grid.setOnItemClickListener (new GalleryItemClickListener (this));
        grid.setOnItemLongClickListener (new AdapterView.OnItemLongClickListener ()
        {
            @Override
            public boolean onItemLongClick (AdapterView parent, View view, int position, long id)
            {
                settingWallpaper = true;
                ImageUtils.setWallpaper (Gallery44722.this,
                                         "Gallery44722/gallery_385628_405395_44722/" + photoFiles[position]);
                // Returning true consumes the press, so no click follows it.
                return true;
            }
        });

        this.wallpaperSetReceiver = new WallpaperSetReceiver (this);
        // Must be paired with the unregisterReceiver in onDestroy, or the activity leaks the
        // receiver.
        registerReceiver (this.wallpaperSetReceiver, new IntentFilter (Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onDestroy ()
    {
        unregisterReceiver (this.wallpaperSetReceiver);
        super.onDestroy ();
    }

    final void wallpaperSetCompleted ()
    {
        // Called by WallpaperSetReceiver; nothing else in this class clears the flag.
        this.settingWallpaper = false;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item)
    {
        return ActionBarHelper.handleOptionsItem (this, item) || super.onOptionsItemSelected (item);
    }
}
