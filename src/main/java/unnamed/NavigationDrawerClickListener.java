package unnamed;

import android.view.View;

import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;

public class NavigationDrawerClickListener implements View.OnClickListener {
    final NavigationDrawerActivity activity;

    public NavigationDrawerClickListener(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; every click goes to the feedback email intent.
        AppIntents.sendFeedbackEmail(activity);
    }
}
