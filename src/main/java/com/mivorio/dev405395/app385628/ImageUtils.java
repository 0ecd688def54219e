package com.mivorio.dev405395.app385628;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils
{
    /**
     * Device texture limits; values of 0 or below fall back to 1024.
     */
    static int textureWidth;
    static int textureHeight;
    
    /**
     * Returns the smallest power of two at which both dimensions fit. Example: 3000 x 2000 at 1024
     * x 1024 gives 4 (750 x 500).
     */
    static int calculateSampleSize (BitmapFactory.Options options, 
                                    int reqWidth, 
                                    int reqHeight) 
    {
      // Raw height and width of image
      final int height = options.outHeight;
      final int width = options.outWidth;
      // If bounds decoding failed and the dimensions are not positive, the loop never runs and 1
      // is returned.
      int inSampleSize = 1;
      int maxW = (ImageUtils.textureWidth > 0)
              ? ImageUtils.textureWidth 
              : 1024;
      int maxH = (ImageUtils.textureHeight > 0)
              ? ImageUtils.textureHeight 
              : 1024;

      // Never request more than the maximum texture size allows
      if (1024 > maxW)
      {
          // The limit only lowers the request; a texture above 1024 does not raise it.
          reqWidth = maxW;
      }

      if (1024 > maxH)
      {
          reqHeight = maxH;
      }

      // Halve the image until both dimensions fit the requested size
      while (((height / inSampleSize) > reqHeight)
              ||
             ((width / inSampleSize) > reqWidth))
      {
          inSampleSize *= 2;
      }

      return inSampleSize;
    }

    /**
     * The stream must support reset to its start; if reset fails, a warning is logged and the
     * second decode starts where the first stopped.
     */
    public static Bitmap decodeSampledBitmap (InputStream stream) 
    {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options ();

        options.inJustDecodeBounds = true;

        BitmapFactory.decodeStream (stream, null, options);

        options.inSampleSize = ImageUtils.calculateSampleSize (options, 
                                                              1024, 
                                                              1024);

        // With inJustDecodeBounds left true, the second pass would return no bitmap.
        options.inJustDecodeBounds = false;

        try
        {
          stream.reset ();
        }
        catch (IOException e)
        {
          Log.w ("ImageUtils", "Attempt to reset image stream failed: " + e);
        }

        return BitmapFactory.decodeStream (stream, null, options);
    }

    /**
     * Sets the photo at the asset path as the wallpaper; the system then broadcasts
     * Intent.ACTION_WALLPAPER_CHANGED. A failure is logged.
     */
    static void setWallpaper (Context context, String path)
    {
        try
        {
            InputStream stream = context.getAssets ().open (path);

            WallpaperManager.getInstance (context).setStream (stream);
            stream.close ();
        }
        catch (IOException e)
        {
            Log.w ("ImageUtils", "Setting the wallpaper failed: " + e);
        }
    }
}
