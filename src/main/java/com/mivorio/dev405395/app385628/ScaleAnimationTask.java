package com.mivorio.dev405395.app385628;

/**
 * Zooms linearly, scale = startScale + deltaScale x elapsed ms, reposting itself until elapsed
 * time reaches targetScale.
 */
final class ScaleAnimationTask implements Runnable
{
    final ImageViewTouchBase view;
    final long startTime;
    final float startScale;
    final float deltaScale;
    final float targetScale;
    final float centerY;
    final float centerX;
    
    ScaleAnimationTask (ImageViewTouchBase view,
                        float oldScale,
                        long startTime,
                        float startScale,
                        float deltaScale,
                        float centerX,
                        float centerY)
    {
        this.view = view;
        this.targetScale = oldScale;
        this.startTime = startTime;
        this.startScale = startScale;
        this.deltaScale = deltaScale;
        this.centerX = centerX;
        this.centerY = centerY;
    }
    
    @Override
    public final void run ()
    {
        final float currentMs = Math.min (this.targetScale, System.currentTimeMillis () - this.startTime);
        // Example: startScale 1 and deltaScale 0.005 give 1.5 after 100 ms.
        float newScale = startScale + deltaScale * currentMs;

        this.view.zoomTo (newScale, centerX, centerY);

        if (currentMs < this.targetScale) 
        {
            this.view.handler.post (this);
        } 
    }
}
