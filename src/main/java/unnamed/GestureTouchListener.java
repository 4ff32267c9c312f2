/*
 * Sends every touch event to a GestureDetector, whose listener is a FlingGestureListener given
 * this object. onTouch returns the detector's result, which tells the view whether the event was
 * used. The swipe methods are empty hooks.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public GestureTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
    }

    /**
     * Empty, so a swipe has no effect unless a subclass overrides these.
     */
    public void onSwipeLeft() { }

    public void onSwipeRight() { }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }
}
