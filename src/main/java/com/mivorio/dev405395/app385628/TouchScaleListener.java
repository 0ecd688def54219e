/*
 * Applies pinch steps to an ImageViewTouch. Each onScale multiplies the stored currentScale by the
 * detector's step factor, clamps it to the range 0.9 to getMaxZoom, zooms about the focus point
 * and stores the result, marking the view as scaling.
 */
package com.mivorio.dev405395.app385628;

final class TouchScaleListener implements ScaleListener
{
    final ImageViewTouch touchView;
    
    TouchScaleListener (ImageViewTouch imageViewTouch)
    {
        this.touchView = imageViewTouch;
    }

    @Override
    public final boolean onScale (float detectorScale,
                                  float detectorFocusX,
                                  float detectorFocusY)
    {
        this.touchView.scaling = true;

        float currentScale = this.touchView.currentScale;
        
        // Steps compound from currentScale, so 1.5 x 1.1 gives 1.65 before clamping.
        currentScale *= detectorScale;
        currentScale = Math.min (this.touchView.getMaxZoom (), Math.max (currentScale, 0.9f));

        this.touchView.zoomTo (currentScale, detectorFocusX, detectorFocusY);
        this.touchView.currentScale = Math.min (this.touchView.getMaxZoom (), Math.max (currentScale, 0.9f));
        this.touchView.zoomDirection = 1;
        this.touchView.invalidate ();

        return true;
    }
}
