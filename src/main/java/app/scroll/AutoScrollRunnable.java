/*
 * Kind 1: the scroll runnable of app.scroll.ListAutoScroller. Its first run starts the ramp and
 * cancels the list's own press of the touch, so the release clicks no item; each animation frame
 * then scrolls the list by the ramp's velocity until the ramp has run down after the release or
 * the list can scroll no further.
 */
package app.scroll;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

public final class AutoScrollRunnable implements Runnable {
    public final ListAutoScroller scroller;
    public final int kind;
    private long lastFrame;

    public AutoScrollRunnable(ListAutoScroller scroller, int kind) {
        this.scroller = scroller;
        this.kind = kind;
    }

    @Override
    public void run() {
        ListAutoScroller s = scroller;
        if (!s.edgeReached) return; // released before the first frame
        EaseRamp ramp = s.ramp;
        long now = AnimationUtils.currentAnimationTimeMillis();
        if (s.animating) {
            s.animating = false;
            ramp.startTime = now;
            ramp.releaseTime = -1L;
            lastFrame = now;
            if (s.touchDown) {
                s.touchDown = false;
                long t = SystemClock.uptimeMillis();
                MotionEvent cancel = MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                s.listView.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        boolean rampDone = ramp.releaseTime >= 0 && now > ramp.releaseTime + ramp.elapsed;
        if (rampDone || !s.canScrollInDirection()) {
            s.edgeReached = false;
            return;
        }
        float value = ramp.computeValue(now);
        // 0 at the start and at the end of the ramp, 1 at its middle value 0.5
        float speed = 4 * value - 4 * value * value;
        int delta = (int) ((now - lastFrame) * speed * ramp.velocityY);
        lastFrame = now;
        s.listView.scrollListBy(delta);
        s.listView.postOnAnimation(this);
    }
}
