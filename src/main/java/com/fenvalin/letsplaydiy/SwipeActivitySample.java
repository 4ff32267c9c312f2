/*
 * Routes every touch in this activity through a swipe gesture detector first; only events the
 * detector does not consume go on to the normal view dispatch.
 */
package com.fenvalin.letsplaydiy;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import unnamed.SwipeGestureListener;
import unnamed.GestureTouchListener;

public class SwipeActivitySample extends Activity {
    private GestureTouchListener swipeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        swipeListener = new SwipeGestureListener(this, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeListener.getGestureDetector().onTouchEvent(ev)) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }
}
