/*
 * Full-screen photo pager: PhotoPagerAdapter supplies PhotoViewerFragment pages, which call back
 * into toggleInfo and setWallpaper. infoVisible and displayOption are the shared display state
 * handed to pages. settingWallpaper is raised by setWallpaper and cleared by wallpaperSetCompleted
 * through WallpaperSetContentReceiver. That receiver is registered for ACTION_WALLPAPER_CHANGED in
 * onCreate and unregistered in onDestroy.
 */
package com.mivorio.dev405395.app385628;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * The photo viewer: the gallery's photos in a ViewPager, starting at the extra index_position.
 */
public class Gallery44722_Content extends SherlockFragmentActivity
{
    /**
     * Whether the pages show the photo's title and caption; a tap on a photo flips it.
     */
    boolean infoVisible = true;
    /**
     * How each page first shows its photo: PhotoViewerFragment.DISPLAY_FIT or DISPLAY_FILL.
     */
    int displayOption = PhotoViewerFragment.DISPLAY_FIT;
    /**
     * True from a wallpaper request until WallpaperSetContentReceiver reports it done.
     */
    boolean settingWallpaper = false;
    private PhotoPagerAdapter adapter;
    private WallpaperSetContentReceiver wallpaperSetReceiver;
    private static IconLoader iconLoader = new IconLoader ();

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.gallery44722_content);

        ActionBar actionBar = getSupportActionBar ();
        if (actionBar != null)
        {
            ActionBarHelper.setHomeIcon (actionBar, false, iconLoader.loadIcon (this, "button_grid"));
        }

        ViewPager pager = (ViewPager) findViewById (R.id.pager);

        // Kept in a field so toggleInfo can reach the pages the adapter has made.
        this.adapter = new PhotoPagerAdapter (this, getSupportFragmentManager ());
        pager.setAdapter (this.adapter);
        // Without the extra the pager opens the first photo, index 0.
        pager.setCurrentItem (getIntent ().getIntExtra ("index_position", 0));

        this.wallpaperSetReceiver = new WallpaperSetContentReceiver (this);
        registerReceiver (this.wallpaperSetReceiver, new IntentFilter (Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    protected void onDestroy ()
    {
        // Undoes the registration made in onCreate; each registerReceiver needs one
        // unregisterReceiver.
        unregisterReceiver (this.wallpaperSetReceiver);
        super.onDestroy ();
    }

    /**
     * Shows or hides the title and caption on every live page; pages made later follow
     * infoVisible.
     */
    final void toggleInfo ()
    {
        // Flipped before the loop, so each page receives the new value.
        this.infoVisible = !this.infoVisible;

        for (int position = 0; position < this.adapter.getCount (); position++)
        {
            PhotoViewerFragment fragment = (PhotoViewerFragment) this.adapter.getFragment (position);

            // getFragment gives null for positions that have no live page.
            if (fragment != null)
            {
                fragment.showInfo (this.infoVisible);
            }
        }
    }

    final void setWallpaper (String path)
    {
        // Raised before the request, so it is already true whenever the completion callback clears
        // it.
        this.settingWallpaper = true;
        ImageUtils.setWallpaper (this, path);
    }

    final void wallpaperSetCompleted ()
    {
        this.settingWallpaper = false;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item)
    {
        return ActionBarHelper.handleOptionsItem (this, item) || super.onOptionsItemSelected (item);
    }
}
