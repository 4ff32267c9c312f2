/*
 * Opens web links in a custom tab using a browser package found by CustomTabsPackageResolver, and
 * hands the link to a UrlOpenFallback when no package is found or the launch fails. bind starts a
 * service binding through a WeakCustomTabsConnection, which calls back onServiceConnected; that
 * stores the client, warms it up and tells the listener. getSession and mayLaunchUrl only yield a
 * session after that callback. Before it, launchUrl still opens the tab but without a session.
 * unbind and onServiceDisconnected clear the shared client and session fields, so a later bind
 * starts over.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;

import com.fenvalin.letsplaydiy.R;

import java.util.List;

public class CustomTabsManager implements CustomTabsServiceListener {

    private CustomTabsServiceConnection connection;
    private CustomTabsClient client;
    private CustomTabsSession session;
    private CustomTabsListener listener;

    public void launchUrl(Activity activity, String url, UrlOpenFallback fallback) {
        String packageName = CustomTabsPackageResolver.findPackage(activity);
        Uri urlToLoad = Uri.parse(url);
        // With no package and a null fallback, the link is not opened at all.
        if (packageName == null) {
            if (fallback != null) {
                fallback.openFallback(activity, urlToLoad);
            }
            return;
        }

        // getSession returns null until the service has connected; the builder then creates an
        // intent that is not tied to a session.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(getSession());
        BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER,
                Uri.parse(Intent.URI_ANDROID_APP_SCHEME + "//" + activity.getPackageName()));
        // Restricts the intent to the resolved package so that browser handles the link.
        customTabsIntent.intent.setPackage(packageName);
        try {
            customTabsIntent.launchUrl(activity, urlToLoad);
        } catch (ActivityNotFoundException e) {
            if (fallback != null) {
                fallback.openFallback(activity, urlToLoad);
            }
        }
    }

    /**
     * Does nothing if no binding was started. Otherwise it unbinds and clears all three fields so
     * that bind can connect again; the listener is not notified here.
     */
    public void unbind(Activity activity) {
        if (connection != null) {
            activity.unbindService(connection);
            client = null;
            session = null;
            connection = null;
        }
    }

    /**
     * Creates at most one session per connected client and reuses it. It returns null, and drops
     * any old session, whenever there is no client.
     */
    public CustomTabsSession getSession() {
        if (client == null) {
            session = null;
        } else if (session == null) {
            session = client.newSession(null);
        }
        return session;
    }

    public void setListener(CustomTabsListener listener) {
        this.listener = listener;
    }

    /**
     * Skips binding when a client is already held. The connection only keeps a weak reference to
     * this manager.
     */
    public void bind(Activity activity) {
        if (client == null) {
            String packageName = CustomTabsPackageResolver.findPackage(activity);
            if (packageName != null) {
                connection = new WeakCustomTabsConnection(this);
                CustomTabsClient.bindCustomTabsService(activity, packageName, connection);
            }
        }
    }

    /**
     * Returns false when there is no client or no session; otherwise it returns the session's own
     * answer.
     */
    public boolean mayLaunchUrl(Uri url, Bundle extras,
                                List<Bundle> otherLikelyBundles) {
        if (client != null) {
            CustomTabsSession session = getSession();
            if (session != null) {
                return session.mayLaunchUrl(url, extras, otherLikelyBundles);
            }
        }
        return false;
    }

    @Override
    public void onServiceConnected(CustomTabsClient client) {
        this.client = client;
        // Warms up the connected browser with flags 0 before the listener hears of the connection.
        this.client.warmup(0L);
        if (listener != null) {
            listener.onConnected();
        }
    }

    @Override
    public void onServiceDisconnected() {
        // Dropping both fields makes getSession return null and mayLaunchUrl return false until
        // the service connects again.
        client = null;
        session = null;
        if (listener != null) {
            listener.onDisconnected();
        }
    }
}
