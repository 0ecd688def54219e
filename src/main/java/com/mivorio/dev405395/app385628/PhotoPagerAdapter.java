/*
 * Feeds the photo viewer's ViewPager with one PhotoViewerFragment per entry of the photo file
 * array. Each fragment is built from the parallel file, title and caption arrays plus the content
 * activity's infoVisible and displayOption settings. FragmentStatePagerAdapter creates and
 * destroys fragments on its own, so the adapter records each instantiated page in a map of weak
 * references keyed by position. Through that map, getFragment returns the live fragment for a
 * position, or null once it has been destroyed or collected.
 */
package com.mivorio.dev405395.app385628;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
{
    final Gallery44722_Content content;
    /**
     * Keys are autoboxed Integer positions and values are weak references to page objects; entries
     * are replaced or cleared here but never removed.
     */
    private Map fragmentRefs;

    public PhotoPagerAdapter (Gallery44722_Content content,
                              FragmentManager manager)
    {
        super (manager);
        this.fragmentRefs = new HashMap ();
        this.content = content;
    }

    public final Fragment getFragment (int position)
    {
        // Returns null when the position was never instantiated, when its page was destroyed, or
        // when the fragment was garbage collected.
        WeakReference ref = (WeakReference) this.fragmentRefs.get (position);
        Fragment fragment = null;
        
        if (ref != null)
        {
            fragment = (Fragment) ref.get ();
        }
        
        return fragment;
    }

    @Override
    public final void destroyItem (ViewGroup container,
                                   int position,
                                   Object object)
    {
        // The reference is cleared after the superclass has removed the fragment, so getFragment
        // reports null for a page that has left the pager.
        super.destroyItem (container, position, object);
        
        WeakReference ref = (WeakReference) this.fragmentRefs.get (position);
        
        if (ref != null)
        {
            ref.clear ();
        }
    }

    @Override
    public final int getCount ()
    {
        // Read on every call, so the page count follows the resource array; getItem relies on
        // titles and captions being at least this long.
        Resources resources = this.content.getResources ();
        int itemCount = resources.getStringArray (R.array.Gallery44722_photo_files).length;

        return itemCount;
    }

    @Override
    public final Fragment getItem (int position)
    {
        Fragment fragment = null;
        Resources resources = this.content.getResources ();
        
        if (resources != null)
        {
            String[] photoFiles = resources.getStringArray (R.array.Gallery44722_photo_files);
            String[] photoTitles = resources.getStringArray (R.array.Gallery44722_photo_titles);
            String[] photoCaptions = resources.getStringArray (R.array.Gallery44722_photo_captions);
            
            if ((photoFiles != null) 
                    && (photoTitles != null) 
                    && (photoCaptions != null))
            {
                // The position indexes all three arrays in parallel; position 2 takes the third
                // file, title and caption, so the arrays must have matching lengths.
                String photoPath = "Gallery44722/gallery_385628_405395_44722/"
                                        + photoFiles[position];
                String photoTitle = photoTitles[position];
                String photoCaption = photoCaptions[position];

                // The content activity's infoVisible and displayOption are passed with the values
                // they hold when this page is created.
                fragment = PhotoViewerFragment.newInstance (photoPath,
                                                            photoTitle, 
                                                            photoCaption,
                                                            this.content.infoVisible,
                                                            this.content.displayOption);
            }
        }

        return fragment;
    }

    @Override
    public final Object instantiateItem (ViewGroup container,
                                         int position)
    {
        // The superclass may hand back an existing fragment instead of calling getItem, so the
        // weak reference is recorded here rather than in getItem.
        Object item = super.instantiateItem (container, position);

        if (item != null)
        {
            WeakReference ref = (WeakReference) this.fragmentRefs.get (position);

            if (ref != null)
            {
                // Any older reference for this position is cleared before it is replaced.
                ref.clear ();
            }

            this.fragmentRefs.put (position, new WeakReference (item));
        }

        return item;
    }
}
