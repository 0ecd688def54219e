/*
 * Turns gestures on an ImageViewTouch into zoom and pan actions. A double tap animates to the
 * view's next double-tap scale. A fling or scroll moves the image only when a single pointer is
 * down and no pinch is running. A long press and a single tap are forwarded as click events. The
 * scale bounds of 0.9 to getMaxZoom match those in TouchScaleListener, and currentScale is written
 * here so a later pinch starts from the double-tap target.
 */
package com.mivorio.dev405395.app385628;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final ImageViewTouch touchView;
    
    TouchGestureListener (ImageViewTouch touchView)
    {
        super ();
        this.touchView = touchView;
    }

    @Override
    public final boolean onDoubleTap (MotionEvent event)
    {
        float scale = this.touchView.getScale ();
        float targetScale = this.touchView.nextDoubleTapScale (scale, this.touchView.getMaxZoom ());
        // Clamped to the range 0.9 to getMaxZoom: with a maximum of 3, a next scale of 5 becomes 3
        // and one of 0.5 becomes 0.9.
        targetScale = Math.min (this.touchView.getMaxZoom (), Math.max (targetScale, 0.9f));

        // Stored before the 200 ms animation starts, so currentScale already holds the end value
        // while frames are still drawn.
        this.touchView.currentScale = targetScale;
        this.touchView.animateZoomTo (targetScale, event.getX (), event.getY (), 200.0f);
        this.touchView.invalidate ();

        return super.onDoubleTap (event);
    }
    
    @Override
    public final boolean onFling (MotionEvent e1, MotionEvent e2,
                                  float velocityX, float velocityY)
    {
        // Multi-finger gestures, an active pinch and a fling whose start was not seen are not
        // flings.
        if ((e1 == null)
                || (e1.getPointerCount () > 1)
                || (e2.getPointerCount () > 1)
                || this.touchView.scaleDetector.isInProgress ())
        {
            return false;
        }
        
        // Velocities are divided by 3 before the fling, so 3000 px/s becomes 1000.
        this.touchView.fling (velocityX / 3, velocityY / 3);
        this.touchView.invalidate ();
        return super.onFling (e1, e2, velocityX, velocityY);
    }
    
    @Override
    public final void onLongPress (MotionEvent event)
    {
        super.onLongPress (event);    
        
        // No long click is performed while a pinch has set the scaling flag.
        if (!this.touchView.scaling)
        {
            this.touchView.performLongClick ();
            ImageViewTouch.longPressPerformed ();
        }
    }

    @Override
    public final boolean onScroll (MotionEvent e1, MotionEvent e2,
                                   float distanceX, float distanceY)
    {
        if (e1 == null
                || e2 == null)
        {
            return false;
        }
        
        if (e1.getPointerCount () > 1
                || e2.getPointerCount () > 1)
        {
            return false;
        }
        
        if (this.touchView.scaleDetector.isInProgress ())
        {
            return false;
        }
        
        // At a scale of exactly 1 the drag is not consumed and false is returned; otherwise the
        // distances are negated so the image follows the finger.
        if (this.touchView.getScale () != 1f)
        {
            this.touchView.scrollBy (-distanceX, -distanceY);
            this.touchView.invalidate ();
            return super.onScroll (e1, e2, distanceX, distanceY);
        }
        
        return false;
    }
    
    @Override
    public final boolean onSingleTapConfirmed (MotionEvent event)
    {
        return (this.touchView.performClick ())
                ? true
                : super.onSingleTapConfirmed (event);
    }
}
