/*
 * A custom tabs service connection that holds its listener only through a WeakReference, so the
 * connection does not keep the listener alive. Once the listener has been garbage-collected,
 * connect and disconnect events are dropped without error.
 */
package unnamed;

import android.content.ComponentName;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

public class WeakCustomTabsConnection extends CustomTabsServiceConnection {

    private WeakReference<CustomTabsServiceListener> listenerRef;

    public WeakCustomTabsConnection(CustomTabsServiceListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
        // Reads the reference once into a local so the null check and the call see the same
        // object; the componentName is not used.
        CustomTabsServiceListener listener = listenerRef.get();
        if (listener != null) {
            listener.onServiceConnected(customTabsClient);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        CustomTabsServiceListener listener = listenerRef.get();
        if (listener != null) {
            listener.onServiceDisconnected();
        }
    }
}
