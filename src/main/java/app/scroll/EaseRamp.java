/*
 * Computes the auto-scroll speed factor over time. Before release it climbs linearly from 0 to 0.5
 * over fadeInMillis. After release it runs from one minus the captured value up to 1 over the
 * captured elapsed time.
 */
package app.scroll;

/**
 * Time-based ramp for the auto-scroll speed: it rises from the start time and, once
 * released, continues from the value captured at the release time.
 */
public final class EaseRamp {
    public int fadeInMillis;
    public int maxElapsed;
    public float velocityX;
    public float velocityY;
    public long startTime;
    public long startDelay;
    public long releaseTime;
    public float releaseWeight;
    public int elapsed;

    /** Returns the ramp value at the given time. */
    public final float computeValue(long currentTime) {
        if (currentTime < startTime) return 0;
        // A non-negative releaseTime marks a release. For example, with releaseWeight 0.25 and
        // elapsed 200, 100 ms after release the ramp is 0.5, giving 0.75 + 0.125 = 0.875.
        if (releaseTime >= 0 && currentTime >= releaseTime) {
            float weight = releaseWeight;
            float ramp = ListAutoScroller.clamp((float) (currentTime - releaseTime) / elapsed, 0, 1);
            return (1 - weight) + ramp * weight;
        }
        float ramp = ListAutoScroller.clamp((float) (currentTime - startTime) / fadeInMillis, 0, 1);
        return 0.5f * ramp;
    }
}
