/*
 * Two static helpers. navigateUp hands over to the support library's NavUtils, which needs a
 * parent activity declared for the caller. navigateHome restarts NavigationDrawerActivity and then
 * finishes the caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.NavUtils;

import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;

/**
 * Up and home navigation shared by the screens.
 */
public class NavigationHelper {

    /**
     * Goes up to the parent screen named in the manifest.
     */
    public static void navigateUp(Activity activity) {
        NavUtils.navigateUpFromSameTask(activity);
    }

    /**
     * Goes back to the launcher screen, clearing the screens above it, and closes this one.
     */
    public static void navigateHome(Activity activity) {
        Intent intent = new Intent(activity, NavigationDrawerActivity.class);
        // With both flags, an instance already in the task is reused and gets the intent in
        // onNewIntent instead of being created again, and the activities above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
