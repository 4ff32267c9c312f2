/*
 * On click, asks the host navigation activity to refresh its home content, but only when the
 * boolean resource is_on_amazon is false; when it is true the click does nothing.
 */
package unnamed;

import android.view.View;

import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;

public class AmazonGuardedClickListener implements View.OnClickListener {
    final NavigationDrawerActivity activity;

    public AmazonGuardedClickListener(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.getResources().getBoolean(R.bool.is_on_amazon)) {
            NavigationDrawerActivity.invokeHomeRefresh(activity);
        }
    }
}
