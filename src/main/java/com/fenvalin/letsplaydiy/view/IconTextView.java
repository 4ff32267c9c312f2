/*
 * Base class for text views that show a single glyph from an icon font. Every constructor runs
 * init, which first asks the subclass to apply its typeface. It then sets the icon from the
 * fontIcon XML attribute, a hexadecimal code point that is converted to a character.
 */
package com.fenvalin.letsplaydiy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenvalin.letsplaydiy.R;

public abstract class IconTextView extends TextView {

    public IconTextView(Context context) {
        super(context);
        init(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    protected abstract void applyTypeface();

    /**
     * The typeface is set before the icon text. The fontIcon attribute holds the icon as a hex code
     * point.
     */
    private void init(Context context, AttributeSet attrs) {
        // applyTypeface runs inside the constructor, before subclass field initializers, so an
        // override must not rely on its own fields.
        applyTypeface();
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);
            String icon = typedArray.getString(R.styleable.IconTextView_fontIcon);
            if (icon != null) {
                setTextFontIcon(icon);
            }
            typedArray.recycle();
        }
    }

    /**
     * Parses the string as base 16. For example, "41" gives 65, which becomes the single char 'A'.
     * setText then shows one char from offset 0 of that array.
     */
    public void setTextFontIcon(String icon) {
        setText(hexToChars(icon), 0, 1);
    }

    /**
     * An id of zero or less stands for no resource and clears the text.
     */
    public void setTextFontIcon(int stringId) {
        if (stringId > 0) {
            setTextFontIcon(getResources().getString(stringId));
        } else {
            setText("");
        }
    }

    private char[] hexToChars(String hex) {
        return Character.toChars(Integer.parseInt(hex, 16));
    }
}
