/*
 * WeakCustomTabsConnection forwards service events here; CustomTabsManager implements it.
 */
package unnamed;

import android.support.customtabs.CustomTabsClient;

public interface CustomTabsServiceListener {
    void onServiceConnected(CustomTabsClient client);
    void onServiceDisconnected();
}
