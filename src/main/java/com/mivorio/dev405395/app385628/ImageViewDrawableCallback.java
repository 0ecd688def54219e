/*
 * Delivers a loaded thumbnail to an ImageView only while that view still wants the image. The view
 * is held through a SoftReference. The view's tag, compared case-insensitively with the key given
 * at construction, decides whether the drawable is applied. Once applied, the tag is cleared, so
 * later callbacks for the same view are ignored.
 */
package com.mivorio.dev405395.app385628;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewDrawableCallback implements BitmapCallback
{
    private final SoftReference viewRef;
    private final String        key;

    public ImageViewDrawableCallback (ImageView view, String key)
    {
        // The soft reference lets the view be reclaimed while a load is pending; in that case
        // onBitmapLoaded does nothing.
        this.viewRef = new SoftReference (view);
        this.key = key;
    }
    
    @Override
    public final void onBitmapLoaded (BitmapDrawable drawable) 
    {
        ImageView view = (ImageView) this.viewRef.get ();
        
        if (view != null)
        {
            Object tag = view.getTag ();
            
            // A null or non-String tag, as left after a cache hit or an earlier delivery, means
            // the view no longer waits, so the drawable is dropped.
            if ((tag != null) && (tag instanceof String))
            {
                String viewKey = (String) tag;
                
                if ((viewKey != null)
                        ? viewKey.equalsIgnoreCase (this.key)
                        : true)
                {
                    view.setImageDrawable (drawable);
                    view.setTag (null);
                }
            }
        }
    }
}
