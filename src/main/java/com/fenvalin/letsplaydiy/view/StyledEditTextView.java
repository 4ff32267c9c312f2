/*
 * EditText that picks its typeface from FontHolder using typefaceStyle: 0 italic, 1 regular, 2
 * medium, 3 bold. The value is read during construction and applied in onFinishInflate, which runs
 * only when the view is inflated from XML.
 */
package com.fenvalin.letsplaydiy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.fenvalin.letsplaydiy.R;

import unnamed.FontHolder;

public class StyledEditTextView extends EditText {

    public StyledEditTextView(Context context) {
        // The shorter constructors chain to the three-argument one with
        // android.R.attr.editTextStyle. That is the default style attribute EditText itself uses,
        // so the field keeps the theme's edit-text look.
        this(context, null);
    }

    public StyledEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }


    public StyledEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStyle(context, attrs);
    }

    int textStyle;
    private boolean styleApplied = false;

    /**
     * Without a style attribute, 1 (regular) applies.
     */
    private void initStyle(Context context, AttributeSet attrs) {

        textStyle = 1;
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.StyledEditTextView,
                    0, 0);

            // The finally block recycles the TypedArray even when reading throws.
            try {
                textStyle = typedArray.getInt(R.styleable.StyledEditTextView_typefaceStyle, 1);
            } finally {
                typedArray.recycle();
            }

        }
        // Adds subpixel text positioning while keeping the existing paint flags.
        setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Other values keep the current typeface.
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
