/*
 * Keeps one shared cache of thumbnail drawables keyed by asset path. A hit is returned at once. A
 * miss queues a decode on a single background thread and returns null, and the finished drawable
 * is posted back to the main thread, stored and handed to the callback. Both the lookup and the
 * store touch the map, so loadDrawable must be called on the main thread for the map to stay
 * single-threaded. Entries are soft references, so a path that hit before can miss later and load
 * again.
 */
package com.mivorio.dev405395.app385628;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The gallery's thumbnails, by asset path. Decoded off the main thread through ImageUtils and kept
 * through soft references, so memory pressure can take them back.
 */
final class ThumbnailCache
{
    /**
     * Created lazily under the class lock, then shared by every caller for the life of the
     * process.
     */
    private static ThumbnailCache instance;

    private final Context context;
    /**
     * Read and written on the main thread only.
     */
    private final Map cache = new HashMap ();
    private final Handler mainHandler = new Handler (Looper.getMainLooper ());
    /**
     * One worker, so decodes run one at a time in the order they were queued.
     */
    private final ExecutorService loader = Executors.newSingleThreadExecutor ();

    private ThumbnailCache (Context context)
    {
        this.context = context;
    }

    static synchronized ThumbnailCache getInstance (Context context)
    {
        if (instance == null)
        {
            // The application context is kept so the singleton does not hold on to the first
            // caller's Activity.
            instance = new ThumbnailCache (context.getApplicationContext ());
        }
        return instance;
    }

    /**
     * Returns the cached drawable at once; otherwise returns null, and the drawable reaches the
     * callback on the main thread once it is loaded (nothing does if the asset cannot be read).
     */
    final BitmapDrawable loadDrawable (final String path, final BitmapCallback callback)
    {
        SoftReference ref = (SoftReference) this.cache.get (path);
        // A reference whose bitmap was reclaimed yields null and is treated as a miss.
        BitmapDrawable cached = (ref != null) ? (BitmapDrawable) ref.get () : null;

        if (cached != null)
        {
            return cached;
        }

        // Misses are not merged: two calls for the same uncached path each queue a decode, and
        // each callback fires.
        this.loader.execute (new Runnable ()
        {
            @Override
            public void run ()
            {
                try
                {
                    InputStream stream = context.getAssets ().open (path);
                    Bitmap bitmap = ImageUtils.decodeSampledBitmap (stream);

                    stream.close ();

                    final BitmapDrawable drawable = new BitmapDrawable (context.getResources (), bitmap);

                    // Posting keeps the map write and the callback on the main thread, as the
                    // field's rule requires.
                    mainHandler.post (new Runnable ()
                    {
                        @Override
                        public void run ()
                        {
                            cache.put (path, new SoftReference (drawable));
                            callback.onBitmapLoaded (drawable);
                        }
                    });
                }
                catch (IOException e)
                {
                    // On failure the map is left unchanged, so the next call for this path tries
                    // again.
                    Log.w ("ThumbnailCache", "Cannot read " + path + ": " + e);
                }
            }
        });
        return null;
    }
}
