package unnamed;

import android.view.View;

import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;

public class NavigationItemClickListener implements View.OnClickListener {
    final NavigationDrawerActivity activity;

    public NavigationItemClickListener(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; every click starts the activity's logout.
        NavigationDrawerActivity.invokeLogout(activity);
    }
}
