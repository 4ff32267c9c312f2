/*
 * LinearLayout whose touch interception can be decided from outside. A TouchInterceptor, when set,
 * answers onInterceptTouchEvent in place of the default. Returning true routes the rest of the
 * gesture to this layout instead of its children.
 */
package com.fenvalin.letsplaydiy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import unnamed.TouchInterceptor;

public class InterceptTouchLinearLayout extends LinearLayout {
    private TouchInterceptor touchInterceptor;

    public InterceptTouchLinearLayout(Context context) {
        super(context);
    }

    public InterceptTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The three-argument LinearLayout constructor exists only from API 11 on.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public InterceptTouchLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnInterceptTouchListener(TouchInterceptor listener) {
        touchInterceptor = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchInterceptor != null) {
            return touchInterceptor.intercept(ev);
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
