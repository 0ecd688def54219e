/*
 * Runnable on ImageViewTouchBase that spreads a pan over time. Each run computes the eased total
 * offset for the elapsed time, pans by the difference from the previous run, and reposts itself
 * until 500 ms have passed. It then applies the view's centering correction.
 */
package com.mivorio.dev405395.app385628;

import android.graphics.RectF;

/**
 * Pans by distanceX/distanceY over 500 ms with ease-out, reposting itself on the view's handler
 * each step.
 */
final class ScrollAnimationTask implements Runnable
{
    final ImageViewTouchBase view;
    final long startTime;
    final float distanceY;
    final float distanceX;
    final float duration;       
    /**
     * Cumulative offset already applied; panBy receives only the increment, so the applied pans
     * add up to the latest run's eased offset.
     */
    float lastX;
    float lastY;

    ScrollAnimationTask (ImageViewTouchBase touchBase, 
                         long startTime,
                         float distanceX, float distanceY)
    {
        this.view = touchBase;
        this.duration = 500.0f;
        this.startTime = startTime;
        this.distanceX = distanceX;
        this.distanceY = distanceY;
        this.lastX = 0f;
        this.lastY = 0f;
    }

    @Override
    public final void run ()
    {
        long now = System.currentTimeMillis ();
        // Clamping to the duration makes the final run use exactly 500 ms.
        float currentMs = Math.min (this.duration, now - this.startTime);
        float newX = Easing.easeOut (currentMs, this.distanceX, this.duration);
        float newY = Easing.easeOut (currentMs, this.distanceY, this.duration);

        this.view.panBy (newX - this.lastX, newY - this.lastY);

        this.lastX = newX;
        this.lastY = newY;

        if (currentMs < this.duration) 
        {
            this.view.handler.post (this);
        } 
        else 
        {
            // Once the animation ends, getCenter's left and top are the offsets passed to
            // scrollBy; when both are zero, no correction is made.
            RectF centerRect = this.view.getCenter ();
            
            if (centerRect.left != 0 || centerRect.top != 0)
            {
                this.view.scrollBy (centerRect.left, centerRect.top);
            }
        }
    }
}
