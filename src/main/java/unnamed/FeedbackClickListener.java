/*
 * Navigation drawer click handler whose only job is to call AppIntents.sendFeedbackEmail with its
 * activity.
 */
package unnamed;

import android.view.View;

import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;

public class FeedbackClickListener implements View.OnClickListener {
    /**
     * Held for the listener's life and passed to each feedback call.
     */
    final NavigationDrawerActivity activity;

    public FeedbackClickListener(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; every click goes to the feedback email intent.
        AppIntents.sendFeedbackEmail(activity);
    }
}
