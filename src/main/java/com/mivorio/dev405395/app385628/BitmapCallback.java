/*
 * Callback type through which a background image load hands its result back.
 */
package com.mivorio.dev405395.app385628;

import android.graphics.drawable.BitmapDrawable;

/**
 * Receives a drawable that ThumbnailCache loaded in the background, on the main thread.
 */
public interface BitmapCallback
{
    void onBitmapLoaded (BitmapDrawable drawable);
}
