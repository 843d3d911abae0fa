/*
 * Drives edge auto-scrolling from touch events. On each down or move, getVelocity turns the
 * pointer position on each axis into a signed speed, using approachEdge to measure how deep the
 * pointer sits in the leading or trailing zone, and both speeds go into ramp. The shared runnable
 * starts scrolling only if it has not started yet and canScrollInDirection allows it. Up or cancel
 * calls updateAnimation to record the release point.
 */
package app.scroll;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

/**
 * Scrolls a list automatically while a touch stays near its top or bottom edge.
 */
public final class ListAutoScroller implements View.OnTouchListener {

    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

    public final ListView list;
    public final ListView listView;
    /**
     * Edge type: 0 and 1 ramp up inside the edge zone (1 keeps full speed past the edge
     * once scrolling has started), 2 only ramps up outside the view.
     */
    public final int direction;

    /** Ramp state and current velocities of the scroll. */
    public final EaseRamp ramp = new EaseRamp();
    /** Whether this view reacts to touch events. */
    public boolean enabled;
    /** Set when a touch goes down. */
    public boolean touchDown = false;
    /** Whether the view is scrolling */
    public boolean animating;
    /** Whether auto-scrolling has been started for the current touch. */
    public boolean edgeReached;
    /** Runnable that is posted or run to start scrolling. */
    public AutoScrollRunnable scrollRunnable;
    /** Whether the start delay has already been applied for the current touch. */
    public boolean scrollPending;

    /**
     * The default interpolator to be used to gradually scroll the list at the
     * beginning of scrolling.
     */
    public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
    public final int tapTimeout;

    public ListAutoScroller(final ListView view) {
        // A releaseTime of -1 means not released, because computeValue takes the release branch
        // only for values of 0 or more.
        ramp.startTime = Long.MIN_VALUE;
        ramp.releaseTime = -1L;
        ramp.startDelay = 0L;
        listView = view;
        final float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
        // Converts 1575 and 315 dp per second to whole pixels per millisecond. At density 2 these
        // give 3.15 and 0.63.
        final float defaultMaximumVelocity = (int) (1575 * density + 0.5f) / 1000f;
        final float defaultMinimumVelocity = (int) (315 * density + 0.5f) / 1000f;
        this.maxVelocity = new float[]{defaultMaximumVelocity, defaultMaximumVelocity};
        this.minVelocity = new float[]{defaultMinimumVelocity, defaultMinimumVelocity};
        this.direction = 1;
        // With no pixel cap, each edge zone is 20% of the view size, for example 200 px on a 1000
        // px tall view.
        this.maxActivation = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.activationRelative = new float[]{0.2f, 0.2f};
        this.acceleration = new float[]{0.001f, 0.001f};
        this.tapTimeout = TAP_TIMEOUT;
        this.ramp.fadeInMillis = 500;
        this.ramp.maxElapsed = 500;
        this.list = view;
    }

    /** Maximum size in pixels of the edge zone, per axis. */
    public final float[] maxActivation;

    /** Maximum scroll velocity, per axis. */
    public final float[] maxVelocity;
    /** Minimum scroll velocity, per axis. */
    public final float[] minVelocity;
    /** Factor that scales the interpolated velocity by the list size, per axis. */
    public final float[] acceleration;
    /** Size of the edge zone relative to the view size, per axis. */
    public final float[] activationRelative;

    /**
     * Returns <code>max</code> if <code>value</code> is greater than
     * <code>max</code>, <code>min</code> if <code>value</code> is smaller than
     * <code>min</code> or <code>value</code> otherwise.
     */
    public static float clamp(float value, float min, float max) {
        if (value > max) return max;
        if (value < min) return min;
        return value;
    }

    /**
     * Given the position of a pointer on one axis, calculates the direction and speed at
     * which the <code>ListView</code> should scroll on that axis; 0 when it should not scroll.
     */
    public final float getVelocity(int dimension, final float position, final float size, final float listSize) {
        final float size2 = clamp(size * activationRelative[dimension], 0, maxActivation[dimension]);
        // edge measures closeness to the top or left, and center measures closeness to the bottom
        // or right by mirroring the position. Their difference is positive near the bottom or
        // right and negative near the top or left.
        final float edge = approachEdge(position, size2);
        final float center = approachEdge(size - position, size2);
        final float offsetFromCenter = center - edge;
        float outputVelocity;
        if (offsetFromCenter < 0) {
            // The default AccelerateInterpolator squares its input, so 0.5 into the zone gives
            // 0.25 before the sign is restored.
            outputVelocity = -interpolator.getInterpolation(-offsetFromCenter);
            outputVelocity = clamp(outputVelocity, -1, 1);
        } else if (offsetFromCenter > 0) {
            outputVelocity = interpolator.getInterpolation(offsetFromCenter);
            outputVelocity = clamp(outputVelocity, -1, 1);
        } else {
            return 0;
        }
        if (outputVelocity == 0) {
            return 0;
        }
        final float minV = minVelocity[dimension];
        final float maxV = maxVelocity[dimension];
        // The scale grows with list size. For example, 0.5625 times scale 1.0 (a 1000 px list) is
        // lifted to the minimum of 0.63 at density 2.
        final float scale = acceleration[dimension] * listSize;
        if (outputVelocity > 0) {
            return clamp(outputVelocity * scale, minV, maxV);
        }
        return -clamp(-outputVelocity * scale, minV, maxV);
    }

    /*
     * Returns how far the pointer has moved into the edge zone of the given size,
     * from 0 at its inner border to 1 at the edge, depending on the edge type.
     */
    public final float approachEdge(final float position, final float edge) {
        if (edge == 0) { // edge size of 0 means scrolling has been diabled for this axis
            return 0;
        }

        // Types 0 and 1 fall off linearly inside the zone: position 50 in a 200 px zone gives
        // 0.75. A negative position gives 1 only for type 1 once edgeReached is set, and 0
        // otherwise.
        if ((direction == 1 || direction == 0)
                && position < edge) {
            if (position >= 0) return 1 - position / edge;
            else if (edgeReached && direction == 1) return 1;
        } else if (direction == 2 && position < 0) {
            // Type 2 grows with distance outside the view and is not capped here: -300 with a 200
            // px zone gives 1.5. getVelocity clamps the value after interpolation.
            return position / (-edge);
        }
        return 0;
    }

    /* Stops the scroll: captures the current ramp value as the release point,
     * unless scrolling is still being started.
     */
    public final void updateAnimation() {
        // While animating is set, only edgeReached is cleared, so a later touch can start
        // scrolling again, and the ramp is left untouched.
        if (animating) {
            edgeReached = false;
            return;
        }
        final EaseRamp i = ramp;
        final long t = AnimationUtils.currentAnimationTimeMillis();
        // Elapsed time since start is clamped to 0..maxElapsed. For example, 700 ms with
        // maxElapsed 500 stores 500, and a negative gap stores 0.
        final int sinceStart = (int) (t - i.startTime);
        if (sinceStart > i.maxElapsed) {
            i.elapsed = i.maxElapsed;
        } else if (sinceStart >= 0) {
            i.elapsed = sinceStart;
        } else {
            i.elapsed = 0;
        }
        // The value is read before releaseTime is set, so computeValue still uses its pre-release
        // branch here.
        i.releaseWeight = i.computeValue(t);
        i.releaseTime = t;
    }

    /**
     * Can the list view scroll in the current vertical direction?
     *
     * @return true if the list can scroll, false otherwise
     */
    public final boolean canScrollInDirection() {
        final EaseRamp animationRunnable = ramp;
        // A zero velocityY gives 0/0 = NaN, which the int cast turns into 0, so the method returns
        // false.
        final int direction = (int) (animationRunnable.velocityY / Math.abs(animationRunnable.velocityY));
        if (direction != 0) {
            ListView mList = this.list;

            final int itemCount = mList.getCount();
            if (itemCount == 0) {
                return false;
            }

            final int childCount = mList.getChildCount();

            final int firstVisibleItem = mList.getFirstVisiblePosition();

            if (direction > 0) {
                // can scroll further
                final int lastVisiblePosition = firstVisibleItem + childCount;
                if (lastVisiblePosition < itemCount) {
                    return true;
                }
                final int childIndex = childCount - 1;
                final View child = mList.getChildAt(childIndex);
                // Every item is attached here, so further scrolling down depends only on whether
                // the last child's bottom is below the list height.
                final boolean isTotallyVisible = (child.getBottom() <= mList.getHeight());
                if (!isTotallyVisible) return true;
            } else if (direction < 0) {
                final boolean canScrollUp = (firstVisibleItem > 0);
                if (canScrollUp) return true;
                // At the first item, scrolling up is possible only while the first child's top
                // sits above 0.
                final View child = mList.getChildAt(0);
                final boolean isTotallyVisible = (child.getTop() >= 0);
                if (!isTotallyVisible) return true;
            }
        }
        return false;
    }

    /**
     * Computes the scroll velocities from the touch position and starts scrolling
     * when the list can scroll that way.
     *
     * @param v     target view
     * @param event The Motion event being passed in
     * @return always false, so the event is not consumed
     */
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (!enabled) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updateAnimation();
                return false;
            case MotionEvent.ACTION_DOWN:
                // A new touch clears scrollPending so its first start may be delayed. The case
                // then falls through to the move handling.
                touchDown = true;
                scrollPending = false;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                return false;
        }
        float x = event.getX(), y = event.getY();
        final EaseRamp l = ramp; {
            float vX = getVelocity(0, x, (int) v.getWidth(), listView.getWidth());
            float vY = getVelocity(1, y, (int) v.getHeight(), listView.getHeight());
            l.velocityX = vX;
            l.velocityY = vY;
        }

        // Starting requires that scrolling has not already started for this touch and that the
        // list can move in the direction of velocityY. velocityX is only stored.
        if (!edgeReached && canScrollInDirection()) {
            if (this.scrollRunnable == null) this.scrollRunnable = new AutoScrollRunnable(this, 1);
            this.edgeReached = true;
            this.animating = true;
            // The first start of a touch waits one tap timeout on the list view's animation
            // timing. Later starts in the same touch, or a zero timeout, run at once.
            if (!scrollPending && this.tapTimeout > 0) {
                final View tv = this.listView;
                tv.postOnAnimationDelayed(this.scrollRunnable, this.tapTimeout);
            } else {
                this.scrollRunnable.run();
            }
            scrollPending = true;
        }
        return false;
    }
}
