/*
 * Returns true to take the gesture and false to leave it to the children.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Decides for InterceptTouchLinearLayout whether a touch is taken from its children.
 */
public interface TouchInterceptor {

    boolean intercept(MotionEvent ev);
}
