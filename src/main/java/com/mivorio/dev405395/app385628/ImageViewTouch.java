/*
 * Touch layer of the zoomable image: onTouchEvent feeds every event to a ScaleGestureDetector and
 * a GestureDetector. Their listeners, TouchScaleListener and TouchGestureListener, call back into
 * this view's scaling, double-tap and fling methods. Each new touch resets the per-gesture flags,
 * and a long press halts all handling until the next touch.
 */
package com.mivorio.dev405395.app385628;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageViewTouchBase driven by touch: pinch through TouchScaleListener; double tap, drag when
 * zoomed, fling, tap and long press through TouchGestureListener. The scale stays between 0.9 and
 * getMaxZoom().
 */
public class ImageViewTouch extends ImageViewTouchBase
{
    static final float MAX_ZOOM = 3f;

    /**
     * Set by a long press: the rest of that touch is ignored, so it neither zooms nor pans.
     */
    private static boolean longPressed;

    final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * True from the first step of a pinch until the next touch starts.
     */
    boolean scaling;
    /**
     * 1 while double taps zoom in; -1 once the next one zooms back out.
     */
    int zoomDirection = 1;

    public ImageViewTouch (Context context, AttributeSet attrs)
    {
        super (context, attrs);

        final ScaleListener scaleListener = new TouchScaleListener (this);

        // onScale's result goes back to the detector; per ScaleGestureDetector, false makes it
        // keep accumulating the factor rather than start afresh.
        this.scaleDetector = new ScaleGestureDetector (context, new ScaleGestureDetector.SimpleOnScaleGestureListener ()
        {
            @Override
            public boolean onScale (ScaleGestureDetector detector)
            {
                return scaleListener.onScale (detector.getScaleFactor (),
                                              detector.getFocusX (),
                                              detector.getFocusY ());
            }
        });
        this.gestureDetector = new GestureDetector (context, new TouchGestureListener (this));
    }

    static void longPressPerformed ()
    {
        longPressed = true;
    }

    final float getMaxZoom ()
    {
        return MAX_ZOOM;
    }

    /**
     * Double taps double the scale up to maxZoom, then the next one goes back to 1.
     */
    final float nextDoubleTapScale (float scale, float maxZoom)
    {
        if (this.zoomDirection == 1)
        {
            // Example with maxZoom 3: from scale 1 the taps give 2, then 3 (4 would pass the cap),
            // then 1 again.
            if (scale * 2 >= maxZoom)
            {
                this.zoomDirection = -1;
                return maxZoom;
            }
            return scale * 2;
        }

        this.zoomDirection = 1;
        return 1f;
    }

    /**
     * Glides by half a second's worth of the velocity, then recentres (ScrollAnimationTask). At
     * scale 1 the image is not panned.
     */
    final void fling (float velocityX, float velocityY)
    {
        if (getScale () != 1f)
        {
            this.handler.post (new ScrollAnimationTask (this, System.currentTimeMillis (),
                                                        velocityX / 2, velocityY / 2));
        }
    }

    /**
     * A zoomed image takes horizontal drags, so a pager around it does not turn the page.
     */
    @Override
    public boolean canScrollHorizontally (int direction)
    {
        return getScale () > 1f;
    }

    @Override
    public boolean onTouchEvent (MotionEvent event)
    {
        // ACTION_DOWN starts a new touch, so the previous gesture's flags are cleared before the
        // detectors see it.
        if (event.getActionMasked () == MotionEvent.ACTION_DOWN)
        {
            longPressed = false;
            this.scaling = false;
        }

        if (!longPressed)
        {
            // Both detectors see every event, so a pinch and a drag can both be recognised within
            // one touch.
            this.scaleDetector.onTouchEvent (event);
            this.gestureDetector.onTouchEvent (event);
        }
        // Always true, so the view receives the rest of each touch even while the detectors ignore
        // it.
        return true;
    }
}
