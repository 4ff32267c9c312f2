/*
 * Icon text view whose typeface comes from FontProvider.getIconTypeface(). In the layout editor,
 * where isInEditMode is true, the platform typeface is kept, so previews do not call FontProvider.
 */
package com.fenvalin.letsplaydiy.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.FontProvider;

public class AppIconTextView extends IconTextView {
    public AppIconTextView(Context context) {
        super(context);
    }

    public AppIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppIconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void applyTypeface() {
        if (!isInEditMode()) {
            setTypeface(FontProvider.getIconTypeface());
        }
    }
}
