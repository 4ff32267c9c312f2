/*
 * Attached to the drawer header's rate view in NavigationDrawerActivity. It holds the activity so
 * each click can pass it to AppIntents.openAppStore.
 */
package unnamed;

import android.view.View;

import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;

public class AppStoreClickListener implements View.OnClickListener {
    final NavigationDrawerActivity activity;

    public AppStoreClickListener(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; every click calls AppIntents.openAppStore for this
        // activity.
        AppIntents.openAppStore(activity);
    }
}
