/*
 * Tests ListAutoScroller, EaseRamp and ContentReceiveHandler under Robolectric. The scroll test
 * builds a 200-row list of 100-pixel rows in a 1000-pixel-high window, pauses the choreographer so
 * frames come only as the test moves the clock 10 ms at a time, and drives the scroller with
 * touches near the bottom edge. A second test checks the velocity and ramp math on fixed inputs.
 * The paste tests install the handler as an EditText's receive-content listener and feed it clips
 * from chosen sources with chosen flags.
 */
package app.scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScrollTest {
    static MotionEvent touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Touch at x 100 and the given y, with down time and event time both now and no meta
        // state.
        return MotionEvent.obtain(now, now, action, 100, y, 0);
    }

    /** Runs the main looper frame by frame for the given time. */
    static void run(int millis) {
        // Advances in 10 ms steps so each step yields one frame; 600 ms gives 60 frames.
        for (int t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    static int scrolled(ListView list) {
        // Scroll offset in pixels: rows above the first visible one times 100, plus how far that
        // row sticks out above the top; first visible 3 with top -40 gives 340.
        return list.getFirstVisiblePosition() * 100 - list.getChildAt(0).getTop();
    }

    @Test
    public void touchNearBottomScrollsDownUntilReleased() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        String[] items = new String[200];
        for (int i = 0; i < items.length; i++) items[i] = "item " + i;
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setHeight(100);
                return view;
            }
        });
        activity.setContentView(list, new FrameLayout.LayoutParams(400, 1000));
        ShadowLooper.idleMainLooper();
        // Frames come only as the clock advances, one every 10 ms.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(10));
        ListAutoScroller scroller = new ListAutoScroller(list);
        scroller.enabled = true;
        list.setOnTouchListener(scroller);
        int[] clicks = {0};
        list.setOnItemClickListener((parent, view, position, id) -> clicks[0]++);

        // y 990 is 10 pixels above the bottom of the 1000-pixel list, inside the bottom edge zone.
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 990));
        run(600);
        int moved = scrolled(list);
        assertTrue(moved > 0);

        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 990));
        // One second after release lets the scroll wind down; a second more must move nothing.
        run(1000);
        int stopped = scrolled(list);
        run(1000);
        assertEquals(stopped, scrolled(list));
        // The list must stop short of its last row, without the scroller reporting that it reached
        // the edge.
        assertTrue(list.getLastVisiblePosition() < items.length - 1);
        assertFalse(scroller.edgeReached);
        // Auto-scrolling cancels the list's own press, so the release clicks no item.
        assertEquals(0, clicks[0]);
    }

    @Test
    public void velocityAndRampFollowEdgesAndRelease() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListAutoScroller scroller = new ListAutoScroller(new ListView(activity));
        // Near the top (10 of 1000) velocity is negative, at the middle it is zero, and near the
        // bottom it is positive.
        assertTrue(scroller.getVelocity(1, 10, 1000, 1000) < 0);
        assertEquals(0, scroller.getVelocity(1, 500, 1000, 1000), 0);
        assertTrue(scroller.getVelocity(1, 990, 1000, 1000) > 0);
        // A negative first argument gives no approach value.
        assertEquals(0, scroller.approachEdge(-10, 200), 0);

        EaseRamp ramp = new EaseRamp();
        ramp.fadeInMillis = 500;
        ramp.startTime = 1000;
        ramp.releaseTime = -1;
        // Before startTime the ramp is 0.
        assertEquals(0, ramp.computeValue(900), 0);
        // 250 ms into a 500 ms fade-in gives 0.25, not the halfway 0.5, so the rise is not linear.
        assertEquals(0.25f, ramp.computeValue(1250), 1e-6);
        ramp.releaseTime = 2000;
        ramp.releaseWeight = 0.25f;
        ramp.elapsed = 200;
        // After release at 2000 with weight 0.25 and 200 ms elapsed, the value 100 ms later must
        // be 0.875.
        assertEquals(0.875f, ramp.computeValue(2100), 1e-6);
    }

    static EditText pasteInto(String text, int start, int end, ClipData clip, int flags) {
        return pasteInto(text, start, end, clip, flags, ContentInfoCompat.SOURCE_CLIPBOARD);
    }

    static EditText pasteInto(String text, int start, int end, ClipData clip, int flags, int source) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(activity);
        edit.setText(text);
        edit.setSelection(start, end);
        // Only text clips are routed to the handler.
        ViewCompat.setOnReceiveContentListener(edit, new String[]{"text/*"}, new ContentReceiveHandler());
        ViewCompat.performReceiveContent(edit,
                new ContentInfoCompat.Builder(clip, source).setFlags(flags).build());
        return edit;
    }

    @Test
    public void twoItemsReplaceSelectionAndFollowOnNewLine() {
        ClipData clip = ClipData.newPlainText("", "X");
        clip.addItem(new ClipData.Item("Y"));
        // The selection runs backwards from 3 to 1, so "bc" is replaced: the first item goes in
        // its place and the second follows on a new line, giving "aX\nYdef".
        EditText edit = pasteInto("abcdef", 3, 1, clip, 0);
        assertEquals("aX\nYdef", edit.getText().toString());
        // The same clip coming from the input method is expected to leave the text unchanged.
        EditText untouched = pasteInto("abc", 1, 1, clip, 0, ContentInfoCompat.SOURCE_INPUT_METHOD);
        assertEquals("abc", untouched.getText().toString());
    }

    @Test
    public void plainTextFlagDropsStyling() {
        SpannableString bold = new SpannableString("B");
        bold.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        EditText styled = pasteInto("", 0, 0, ClipData.newPlainText("", bold), 0);
        // Without the flag the bold span survives the paste; with the plain-text flag only the
        // characters arrive.
        assertEquals(1, styled.getText().getSpans(0, 1, StyleSpan.class).length);
        EditText plain = pasteInto("", 0, 0, ClipData.newPlainText("", bold), ContentInfoCompat.FLAG_CONVERT_TO_PLAIN_TEXT);
        assertEquals("B", plain.getText().toString());
        assertEquals(0, plain.getText().getSpans(0, 1, StyleSpan.class).length);
    }
}
