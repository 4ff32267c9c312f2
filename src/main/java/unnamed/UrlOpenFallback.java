/*
 * CustomTabsManager.launchUrl calls this to open a link when no custom tab can.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

public interface UrlOpenFallback {
    void openFallback(Activity activity, Uri url);
}
