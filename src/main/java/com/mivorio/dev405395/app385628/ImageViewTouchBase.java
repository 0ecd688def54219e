/*
 * Zoomable image core: the drawn matrix is always baseMatrix, which places the image and comes
 * from ZoomTarget via applyTarget, followed by suppMatrix, the user's zoom and pan. setImage runs
 * a ZoomTarget through ZoomAnimationTask at once or after the first layout. zoomTo, panBy and
 * scrollBy change only suppMatrix, and getCenter computes the correction that keeps the image on
 * screen. Animation tasks are posted on the view's handler.
 */
package com.mivorio.dev405395.app385628;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image through two matrices: the base one from ZoomTarget, which places
 * the image in the view, and the user's zoom and pan on top of it. An image set before layout is
 * applied once the view has a size.
 */
public class ImageViewTouchBase extends ImageView
{
    /**
     * Bound to the thread that builds the view, the main thread, where all zoom, scroll and layout
     * tasks run.
     */
    final Handler handler = new Handler ();
    /**
     * The scale of the user's zoom; 1 is the image as ZoomTarget places it.
     */
    float currentScale = 1f;
    private final Matrix baseMatrix = new Matrix ();
    /**
     * Holds only the user's zoom and pan; it returns to identity when a new placement is applied.
     */
    private final Matrix suppMatrix = new Matrix ();
    /**
     * Reused output of getImageViewMatrix; the next call overwrites it, so callers must not keep
     * it.
     */
    private final Matrix displayMatrix = new Matrix ();
    /**
     * Scratch buffer for getScale, so no array is allocated per call.
     */
    private final float[] matrixValues = new float[9];
    private ZoomTarget target;
    /**
     * At most one task waits for layout; a later setImage replaces it.
     */
    private Runnable pendingTarget;

    public ImageViewTouchBase (Context context, AttributeSet attrs)
    {
        super (context, attrs);
        // MATRIX makes the ImageView draw through setImageMatrix instead of scaling the image
        // itself.
        setScaleType (ScaleType.MATRIX);
    }

    /**
     * Shows the image fitted to the view, or filling it when fill is set.
     */
    final void setImage (Bitmap image, boolean fill)
    {
        this.target = new ZoomTarget (this, image, fill);

        Runnable task = new ZoomAnimationTask (this, this.target, false);

        // Width 0 means the view is not laid out yet; placing the image needs the view's size, so
        // the task waits for onLayout.
        if (getWidth () > 0)
        {
            task.run ();
        }
        else
        {
            this.pendingTarget = task;
        }
    }

    /**
     * A pending image is applied after the first layout; a shown one is placed again, zooming
     * back, when the view's size changes.
     */
    @Override
    protected void onLayout (boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout (changed, left, top, right, bottom);

        if (this.pendingTarget != null)
        {
            // Posted rather than run, so the task runs after the layout pass ends; clearing the
            // field keeps it to one run.
            this.handler.post (this.pendingTarget);
            this.pendingTarget = null;
        }
        else if (changed && this.target != null)
        {
            // changed is true when the view's bounds moved or resized, as on rotation.
            this.handler.post (new ZoomAnimationTask (this, this.target, true));
        }
    }

    /**
     * Shows the image placed by transform; the user's zoom goes back to 1, at once or, with
     * animate, in 200 ms.
     */
    final void applyTarget (Bitmap image, Matrix transform, boolean animate)
    {
        setImageBitmap (image);
        this.baseMatrix.set (transform);
        this.currentScale = 1f;

        if (animate)
        {
            // The base matrix is already new, so this zooms from the current scale of suppMatrix
            // back to 1 around the view's centre.
            animateZoomTo (1f, getWidth () / 2f, getHeight () / 2f, 200f);
        }
        else
        {
            this.suppMatrix.reset ();
            // Without animation the user's zoom is dropped at once and the new placement drawn.
            setImageMatrix (getImageViewMatrix ());
        }
    }

    final Matrix getImageViewMatrix ()
    {
        this.displayMatrix.set (this.baseMatrix);
        // postConcat applies suppMatrix after baseMatrix, so zoom and pan act in view coordinates
        // on the placed image.
        this.displayMatrix.postConcat (this.suppMatrix);
        return this.displayMatrix;
    }

    final float getScale ()
    {
        this.suppMatrix.getValues (this.matrixValues);
        // Only suppMatrix is read, so this is the zoom relative to the placed image; zoomTo scales
        // x and y by the same factor.
        return this.matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Zooms about the given point, then keeps the image in the view (getCenter).
     */
    final void zoomTo (float scale, float centerX, float centerY)
    {
        // Example: at scale 1.5 a target of 3 gives a factor of 2, applied about the given point.
        float deltaScale = scale / getScale ();

        this.suppMatrix.postScale (deltaScale, deltaScale, centerX, centerY);

        RectF center = getCenter ();

        // The correction is applied at once, so zooming out leaves no gap at an edge.
        panBy (center.left, center.top);
    }

    /**
     * Zooms from the current scale to scale in durationMs, through ScaleAnimationTask.
     */
    final void animateZoomTo (float scale, float centerX, float centerY, float durationMs)
    {
        float oldScale = getScale ();

        // The task receives a rate per millisecond: from 1 to 3 in 200 ms the rate is 0.01.
        this.handler.post (new ScaleAnimationTask (this, durationMs, System.currentTimeMillis (),
                                                   oldScale, (scale - oldScale) / durationMs,
                                                   centerX, centerY));
    }

    /**
     * Moves the image; it may leave the view's edges (a fling, which getCenter ends).
     */
    final void panBy (float dx, float dy)
    {
        this.suppMatrix.postTranslate (dx, dy);
        setImageMatrix (getImageViewMatrix ());
    }

    /**
     * Moves the image, keeping it in the view.
     */
    final void scrollBy (float x, float y)
    {
        panBy (x, y);

        // The move is free first, then snapped back by getCenter's offset, so a drag past an edge
        // stops at that edge.
        RectF center = getCenter ();

        panBy (center.left, center.top);
    }

    /**
     * The offset (left, top) that brings the image back into the view: centred along an axis where
     * it is smaller than the view, else against the edge it left.
     */
    final RectF getCenter ()
    {
        Drawable drawable = getDrawable ();

        if (drawable == null)
        {
            // No image: a zero offset, nothing to correct.
            return new RectF ();
        }

        RectF rect = new RectF (0, 0, drawable.getIntrinsicWidth (), drawable.getIntrinsicHeight ());

        // The image's own bounds, mapped through both matrices, give where it lies in the view.
        getImageViewMatrix ().mapRect (rect);
        return new RectF (offset (rect.left, rect.right, getWidth ()),
                          offset (rect.top, rect.bottom, getHeight ()), 0, 0);
    }

    private static float offset (float start, float end, int size)
    {
        // Smaller than the view: centred. With view 400 and an image spanning 50 to 250,
        // (400-200)/2-50 = 50 moves it to 100..300.
        if (end - start < size)
        {
            return (size - (end - start)) / 2 - start;
        }
        // Larger, with a gap on the left: an image spanning 100 to 900 in a 400 view gets -100,
        // flush with the edge.
        if (start > 0)
        {
            return -start;
        }
        // Gap on the right: an image spanning -500 to 300 in a 400 view gets +100.
        if (end < size)
        {
            return size - end;
        }
        // It already covers the view along this axis, so there is no change.
        return 0;
    }
}
