/*
 * Supplies the cells of Gallery44722's thumbnail grid, one per entry in the photo index string
 * array, each an inflated index_grid_entry. Thumbnails come from the shared ThumbnailCache. On a
 * miss, the cache is handed an ImageViewDrawableCallback, and the asset path stored as the
 * ImageView's tag lets that callback tell whether the cell still shows the same position when the
 * bitmap arrives. Recycled views keep their ThumbnailHolder tag, so the ImageView is looked up
 * only once per inflated cell.
 */
package com.mivorio.dev405395.app385628;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class GalleryGridAdapter extends BaseAdapter
{
    final private LayoutInflater inflater;
    private Context             context;
    private ThumbnailCache      imageLoader;
    final Gallery44722          gallery;
    int                         photoIndexFilesId;
    String                      photoIndexFiles[];
    Resources                   resources;

    public GalleryGridAdapter (Gallery44722 gallery, Context context)
    {
        super ();
        
        this.gallery = gallery;
        // The file list is read once, at construction; getCount and getView both index into this
        // array.
        this.photoIndexFilesId = R.array.Gallery44722_photo_index_files;
        this.resources = gallery.getResources ();
        this.photoIndexFiles = resources.getStringArray (photoIndexFilesId);
        this.context = context;
        this.inflater = LayoutInflater.from (context);
        this.imageLoader = ThumbnailCache.getInstance (context);
    }

    @Override
    public final int getCount ()
    {
        return photoIndexFiles.length;
    }

    @Override
    public final Object getItem (int position)
    {
        // No item object is exposed; callers work with the position, which getItemId returns
        // unchanged as the id.
        return null;
    }

    @Override
    public final long getItemId (int position)
    {
        return position;
    }

    @Override
    public final View getView (int position, View convertView, ViewGroup parent)
    {
        View view = null;
        
        // A negative position yields a null view, as do a null inflater and a failed inflate.
        if (position >= 0)
        {
            // A recycled cell already carries its holder, so only a freshly inflated cell creates
            // one.
            if (convertView == null)
            {
                if (inflater != null)
                {
                    view = inflater.inflate (R.layout.index_grid_entry, parent, false);

                    if (view != null)
                    {
                        ThumbnailHolder holder = new ThumbnailHolder ();
                        
                        holder.thumbnail = (ImageView) view.findViewById (R.id.thumbnail);
                        // The ImageView's layout box is a square with thumbnailSize on each side.
                        holder.thumbnail.setLayoutParams (new LinearLayout.LayoutParams (gallery.thumbnailSize, gallery.thumbnailSize));
                        
                        view.setTag (holder);
                    }
                }
            }
            else
            {
                view = convertView;
            }

            if (view != null)
            {
                ThumbnailHolder holder = (ThumbnailHolder) view.getTag ();

                if (holder != null)
                {
                    if (holder.thumbnail != null)
                    {                  
                        String bmpPath;
                        ImageViewDrawableCallback callback;
                        BitmapDrawable drawable;
                        
                        // Entries are file names relative to the gallery's asset folder; position
                        // must be below photoIndexFiles.length, the count getCount reports.
                        bmpPath = "Gallery44722/gallery_385628_405395_44722/" + photoIndexFiles[position];
                        callback = new ImageViewDrawableCallback (holder.thumbnail, bmpPath);
                        // Set before loadDrawable so that any callback it triggers finds this key;
                        // a later getView on the same recycled cell overwrites the tag, so a stale
                        // callback's key no longer matches.
                        holder.thumbnail.setTag (bmpPath);
                        
                        drawable = imageLoader.loadDrawable (bmpPath, callback);
                        
                        // A non-null result is a cache hit: shown at once, and the tag is cleared
                        // so a pending callback leaves it alone. Otherwise a reused cell drops the
                        // thumbnail it showed until the callback brings its own.
                        if (drawable != null)
                        {
                            holder.thumbnail.setImageDrawable (drawable);
                            holder.thumbnail.setTag (null);
                        }
                        else
                        {
                            holder.thumbnail.setImageDrawable (null);
                        }
                    }
                }
            }
        }

        return view;
    }
}
