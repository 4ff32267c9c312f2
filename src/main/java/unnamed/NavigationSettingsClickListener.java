package unnamed;

import android.view.View;

import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;

public class NavigationSettingsClickListener implements View.OnClickListener {
    final NavigationDrawerActivity activity;

    public NavigationSettingsClickListener(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; every click calls AppIntents.openAppStore for this
        // activity.
        AppIntents.openAppStore(activity);
    }
}
