/*
 * Loads two typefaces from the application's assets on first request and keeps them in static
 * fields, so later calls reuse the same Typeface. The first call of each getter reads the font
 * file and needs LetsPlayDiyApplication.getInstance() to be available.
 */
package unnamed;

import android.graphics.Typeface;

import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;

public class FontProvider {
    private static Typeface iconTypeface = null;
    private static Typeface robotoTypeface = null;

    public static Typeface getIconTypeface() {
        if (iconTypeface == null) {
            iconTypeface = Typeface.createFromAsset(
                    LetsPlayDiyApplication.getInstance().getAssets(), "fontello.ttf");
        }
        return iconTypeface;
    }

    public static Typeface getRobotoTypeface() {
        if (robotoTypeface == null) {
            robotoTypeface = Typeface.createFromAsset(
                    LetsPlayDiyApplication.getInstance().getAssets(), "roboto/Roboto-Regular.ttf");
        }
        return robotoTypeface;
    }
}
