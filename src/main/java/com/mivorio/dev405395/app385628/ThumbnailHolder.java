/*
 * View holder stored as a grid cell's tag, caching its thumbnail ImageView.
 */
package com.mivorio.dev405395.app385628;

import android.widget.ImageView;

final class ThumbnailHolder
{
    ImageView       thumbnail;
    
    ThumbnailHolder ()
    {
        this.thumbnail = null;
    }
}
