/*
 * One stateless easing function that turns elapsed time into an animation offset.
 */
package com.mivorio.dev405395.app385628;

/**
 * Easing curves for the image view's animations.
 */
final class Easing
{
    /**
     * Cubic ease-out: the offset reached after time ms of an animation that moves by change over
     * duration ms; fast at first, slowing to a stop at change.
     */
    static float easeOut (float time, float change, float duration)
    {
        float t = time / duration - 1;

        // Example: halfway, t is -0.5, giving 0.875 of change; at time 0 the result is 0.
        return change * (t * t * t + 1);
    }
}
