/*
 * Gesture listener for a GestureTouchListener. It turns fast, long, mostly horizontal flings into
 * onSwipeLeft or onSwipeRight calls on the owner. Every other gesture is declined by returning
 * false, so those events are not consumed here.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Listens for swipes
 */
final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Minimum horizontal travel in pixels and minimum fling speed in pixels per second for a
     * swipe.
     */
    private static final float SWIPE_THRESHOLD = 100.0F;
    private static final float SWIPE_VELOCITY_THRESHOLD = 300.0F;

    /**
     * The object that is told about swipes.
     */
    final GestureTouchListener owner;

    FlingGestureListener(GestureTouchListener gestureTouchListener) {
        owner = gestureTouchListener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false lets the down event go on to the view's own touch handling.
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A positive diffX means the finger moved right and a positive diffY means it moved down,
        // since screen y grows downward.
        float diffY = e2.getY() - e1.getY();
        float diffX = e2.getX() - e1.getX();
        // Only mostly horizontal flings count. For example, dx 150 and dy 40 at 400 px/s swipes
        // right, while dx 90 or a speed of 250 is ignored.
        if (Math.abs(diffX) > Math.abs(diffY)) {
            // Both tests use absolute values, so left swipes pass with a negative dx and a
            // negative velocity.
            if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                if (diffX > 0) {
                    owner.onSwipeRight();
                } else {
                    owner.onSwipeLeft();
                }
                // True only when a swipe callback fired.
                return true;
            }
        }
        return false;
    }

    /**
     * The remaining callbacks return false, so taps, scrolls and double taps are left to the
     * view's own handling.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }
}
