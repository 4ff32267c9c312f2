/*
 * A Robolectric test used as a launcher. Native graphics mode and fixed qualifiers give a 360 by
 * 640 dp screen at xhdpi, two pixels per dp, so 720 by 1280 pixels, and the platform renderer
 * draws the saved PNG. start waits for the first article title and then draws the decor view into
 * a bitmap. shows and printTexts walk the view tree recursively.
 */
package com.fenvalin.letsplaydiy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README, "Start the app"): the host's part only. It starts the content server
 * stand-in, opens the launcher screen, runs the app's RequestIntentService for each intent the app
 * starts and idles the main looper until the first page is shown, then saves a screenshot to
 * target/start-screen.png and prints the texts shown. Its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.startServer();
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The 30000 ms cap keeps a server that never answers from hanging the run. The result only
        // chooses the message printed, so the screenshot is written either way.
        boolean shown = AppHost.idleUntil(() -> shows(root, R.id.articleTitleTextView), 30000);
        // A moment more for the row pictures.
        AppHost.idleUntil(() -> false, 1500);

        // Uses the decor view's laid-out size from setup. A zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        // The result is ignored because mkdirs also returns false when the directory already
        // exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(shown ? "First page shown." : "The first page did not come in 30 s.");
        System.out.println("Screenshot: " + file.getAbsolutePath());
        System.out.println("Texts shown:");
        printTexts(root);
    }

    /**
     * Depth-first search that stops at the first match. isShown also requires every ancestor to be
     * visible, so a title inside a hidden container does not count.
     */
    private static boolean shows(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Prints each text shown on the screen, skipping the icon glyphs. */
    private static void printTexts(View view) {
        // Skips the whole subtree when a view is hidden or entirely off screen, so rows scrolled
        // out of view are not printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && !(view instanceof com.fenvalin.letsplaydiy.view.IconTextView)) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                // Newlines are turned into spaces so each view prints on one line; "A\nB" prints
                // as "  A B".
                System.out.println("  " + text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
