/*
 * Handles left and right swipes reported by GestureTouchListener by logging the direction under
 * the SwipeActivitySample tag; the context goes to the parent constructor.
 */
package unnamed;

import android.content.Context;

import com.fenvalin.letsplaydiy.SwipeActivitySample;

public class SwipeGestureListener extends GestureTouchListener {

    final SwipeActivitySample activity;

    public SwipeGestureListener(SwipeActivitySample activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSwipeLeft() {
        AppLogger.debug("SwipeActivitySample", "onSwipeLeft");
    }

    @Override
    public void onSwipeRight() {
        AppLogger.debug("SwipeActivitySample", "onSwipeRight");
    }

}
