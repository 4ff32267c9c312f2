/*
 * Sends synthetic flings to SwipeActivitySample and uses ShadowLog to check which gestures it
 * logs.
 */
package com.fenvalin.letsplaydiy;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwipeActivitySampleTest {

    /**
     * One gesture: down at fromX, four evenly spaced moves 10 ms apart, and up at toX 40 ms after
     * the down, all near y 500. From 600 to 100 the moves pass 475, 350, 225 and 100, a 500 px
     * drag to the left.
     */
    private static void fling(SwipeActivitySample activity, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 500, 0));
        for (int i = 1; i <= 4; i++) {
            // (toX - fromX) is a float, so the product and the division stay in float; from 100 to
            // 180 the steps fall at 120, 140, 160 and 180.
            float x = fromX + (toX - fromX) * i / 4;
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, 500 + i, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 504, 0));
    }

    @Test
    public void horizontalFlingsAreLoggedAsSwipes() {
        SwipeActivitySample activity = Robolectric.buildActivity(SwipeActivitySample.class).setup().get();
        fling(activity, 600, 100);
        fling(activity, 100, 600);
        // Too short to be a swipe.
        fling(activity, 100, 180);
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SwipeActivitySample")) {
            logged.add(item.msg);
        }
        // The third fling covers only 80 px and logs nothing, so exactly two entries remain, in
        // the order they were dispatched.
        assertEquals(List.of("onSwipeLeft", "onSwipeRight"), logged);
    }
}
