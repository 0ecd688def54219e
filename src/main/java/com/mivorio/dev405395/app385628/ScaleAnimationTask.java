/*
 * Runnable that drives a timed zoom on an ImageViewTouchBase. Each run computes the scale for the
 * elapsed time, applies it through zoomTo about the fixed center, and posts itself back to the
 * view's handler until the duration is used up.
 */
package com.mivorio.dev405395.app385628;

/**
 * Zooms linearly, scale = startScale + deltaScale x elapsed ms, reposting itself until elapsed
 * time reaches durationMs.
 */
final class ScaleAnimationTask implements Runnable
{
    final ImageViewTouchBase view;
    final long startTime;
    final float startScale;
    final float deltaScale;
    final float durationMs;
    final float centerY;
    final float centerX;
    
    ScaleAnimationTask (ImageViewTouchBase view,
                        float durationMs,
                        long startTime,
                        float startScale,
                        float deltaScale,
                        float centerX,
                        float centerY)
    {
        this.view = view;
        this.durationMs = durationMs;
        this.startTime = startTime;
        this.startScale = startScale;
        this.deltaScale = deltaScale;
        this.centerX = centerX;
        this.centerY = centerY;
    }
    
    @Override
    public final void run ()
    {
        // Elapsed time is clamped to durationMs, so the last frame lands exactly on startScale +
        // deltaScale x durationMs; with start 1, delta 0.005 per ms and 200 ms, it ends at 2.
        final float currentMs = Math.min (this.durationMs, System.currentTimeMillis () - this.startTime);
        float newScale = startScale + deltaScale * currentMs;

        this.view.zoomTo (newScale, centerX, centerY);

        // The final run, where currentMs equals durationMs, does not repost and so ends the chain.
        if (currentMs < this.durationMs) 
        {
            this.view.handler.post (this);
        } 
    }
}
