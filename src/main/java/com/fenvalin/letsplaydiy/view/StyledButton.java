/*
 * Button that picks its typeface from FontHolder using the typefaceStyle attribute: 0 italic, 1
 * regular, 2 medium, 3 bold. The style is read in the constructor but applied in onFinishInflate.
 * That method runs only for views inflated from XML, so a button built in code keeps the platform
 * typeface.
 */
package com.fenvalin.letsplaydiy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

import com.fenvalin.letsplaydiy.R;

import unnamed.FontHolder;

public class StyledButton extends Button {

    public StyledButton(Context context) {
        super(context);
        initStyle(context, null);
    }

    public StyledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle(context, attrs);
    }

    int textStyle;
    private boolean styleApplied = false;

    /**
     * Style 1, regular, is the default. The value is read from the StyledEditTextView attribute
     * set, which this button shares.
     */
    private void initStyle(Context context, AttributeSet attrs) {
        textStyle = 1;
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.StyledEditTextView,
                    0, 0);

            // The finally block recycles the TypedArray even when reading throws, returning it to
            // the shared pool.
            try {
                textStyle = typedArray.getInt(R.styleable.StyledEditTextView_typefaceStyle, 1);
            } finally {
                typedArray.recycle();
            }
        }
        // The OR keeps the existing paint flags and adds subpixel text positioning.
        setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Values outside 0 to 3 leave the typeface unchanged.
        switch (textStyle) {
            case 0:
                setTypeface(FontHolder.fontItalic);
                break;
            case 1:
                setTypeface(FontHolder.fontRegular);
                break;
            case 2:
                setTypeface(FontHolder.fontMedium);
                break;
            case 3:
                setTypeface(FontHolder.fontBold);
                break;
        }
    }
}
