/*
 * Pairs a view and a bitmap with a fit-or-fill flag and, on request, builds a matrix that scales
 * the bitmap by one factor on both axes and centres it in the view's current size.
 */
package com.mivorio.dev405395.app385628;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * An image for an ImageViewTouchBase and the transform that places it in the view, centred:
 * scaled to fit inside the view, or, with fill, to fill the view with the rest cropped.
 */
final class ZoomTarget
{
    final ImageViewTouchBase view;
    final Bitmap image;
    final boolean fill;

    ZoomTarget (ImageViewTouchBase view, Bitmap image, boolean fill)
    {
        this.view = view;
        this.image = image;
        this.fill = fill;
    }

    /**
     * Worked out for the view's size at the time of the call.
     */
    final Matrix getTransform ()
    {
        // Before layout the size is 0, which gives a scale of 0 and a matrix that shows nothing.
        float viewWidth = this.view.getWidth ();
        float viewHeight = this.view.getHeight ();
        float widthScale = viewWidth / this.image.getWidth ();
        float heightScale = viewHeight / this.image.getHeight ();
        // Example: a 480x320 image in a 300x300 view gives width scale 0.625 and height scale
        // 0.9375. Fit takes 0.625 (300x200, offset y 50), and fill takes 0.9375 (450x300, offset x
        // -75).
        float scale = (this.fill)
                ? Math.max (widthScale, heightScale)
                : Math.min (widthScale, heightScale);
        Matrix transform = new Matrix ();

        transform.setScale (scale, scale);
        transform.postTranslate ((viewWidth - this.image.getWidth () * scale) / 2,
                                 (viewHeight - this.image.getHeight () * scale) / 2);
        return transform;
    }
}
