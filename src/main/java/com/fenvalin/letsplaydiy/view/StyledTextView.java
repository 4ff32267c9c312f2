/*
 * TextView that picks its typeface from FontHolder using its own typefaceStyle attribute. It
 * offers two more choices than the button and edit text: 0 italic, 1 regular, 2 medium, 3 bold, 4
 * condensed, 5 mono. The value is read in the constructor and applied in onFinishInflate, which
 * runs only after XML inflation, so views made in code keep the platform typeface.
 */
package com.fenvalin.letsplaydiy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenvalin.letsplaydiy.R;

import unnamed.FontHolder;

public class StyledTextView extends TextView {

    public StyledTextView(Context context) {
        this(context, null);
    }

    public StyledTextView(Context context, AttributeSet attrs) {
        // A defStyle of 0 applies no theme default style attribute, unlike TextView's own
        // two-argument constructor, which uses textViewStyle.
        this(context, attrs, 0);
    }

    public StyledTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStyle(context, attrs);
    }

    int textStyle;

    /**
     * Defaults to 1, regular, when the attribute is absent or no attributes are given.
     */
    private void initStyle(Context context, AttributeSet attrs) {
        textStyle = 1;

        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.StyledTextView,
                    0, 0);

            try {
                textStyle = typedArray.getInt(R.styleable.StyledTextView_typefaceStyle, 1);
            } finally {
                typedArray.recycle();
            }
        }

        // The OR adds subpixel positioning without dropping the existing flags.
        setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Values other than 0 to 5 leave the typeface unchanged.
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
            case 4:
                setTypeface(FontHolder.fontCondensed);
                break;
            case 5:
                setTypeface(FontHolder.fontMono);
                break;
        }
    }
}
