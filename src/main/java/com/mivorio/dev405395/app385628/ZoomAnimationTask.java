/*
 * Deferred zoom step: when run, it passes the target's image, the transform that getTransform
 * computes at run time, and the animate flag to applyTarget.
 */
package com.mivorio.dev405395.app385628;

final class ZoomAnimationTask implements Runnable
{
    final ImageViewTouchBase view;
    final ZoomTarget target;
    final boolean animate;
    
    ZoomAnimationTask (ImageViewTouchBase view, ZoomTarget target, boolean animate)
    {
        this.view = view;
        this.target = target;
        this.animate = animate;
    }

    @Override
    public final void run ()
    {
        this.view.applyTarget (this.target.image, this.target.getTransform (), this.animate);
    }   
}
