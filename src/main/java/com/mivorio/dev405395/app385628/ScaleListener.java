/*
 * Separates pinch handling from ScaleGestureDetector: the view passes plain numbers to an
 * implementation.
 */
package com.mivorio.dev405395.app385628;

/**
 * Receives the steps of a pinch: the factor since the last step and the focus point.
 */
interface ScaleListener
{
    boolean onScale (float detectorScale, float detectorFocusX, float detectorFocusY);
}
