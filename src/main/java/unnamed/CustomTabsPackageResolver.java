/*
 * Picks a browser package for Custom Tabs: it asks the package manager which activities open a web
 * URL, then keeps the first whose package also resolves the Custom Tabs connection service.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsService;

/**
 * Finds an installed browser that offers the Custom Tabs service.
 */
public class CustomTabsPackageResolver {

    /**
     * Returns the package of the first browser that handles web links and offers the Custom Tabs
     * service, or null when there is none.
     */
    public static String findPackage(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        // Any http URL would do here; it only serves to find apps that handle web links.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        // The order follows queryIntentActivities, so the result is the first match in that list.
        for (ResolveInfo info : pm.queryIntentActivities(viewIntent, 0)) {
            Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                return info.activityInfo.packageName;
            }
        }
        return null;
    }
}
