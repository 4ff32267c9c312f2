/*
 * Holds shared typefaces in mutable static fields, each null until other code assigns it.
 */
package unnamed;

import android.graphics.Typeface;

public class FontHolder {

    public static Typeface fontRegular;
    public static Typeface fontBold;
    public static Typeface fontItalic;
    public static Typeface fontMedium;
    public static Typeface fontLight;
    public static Typeface fontMono;
    public static Typeface fontCondensed;

}
