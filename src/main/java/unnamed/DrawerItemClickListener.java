/*
 * Turns a click on the drawer list into an item selection on the activity. The raw position counts
 * header views, so the header count is subtracted; with one header, a click at position 1 selects
 * item 0.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;

public class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final NavigationDrawerActivity activity;

    public DrawerItemClickListener(NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        NavigationDrawerActivity.invokeSelectItem(activity,position - NavigationDrawerActivity.getDrawerList(activity).getHeaderViewsCount());
    }
}
