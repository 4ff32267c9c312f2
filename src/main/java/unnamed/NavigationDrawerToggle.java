/*
 * Connects the drawer layout to the action bar toggle for NavigationDrawerActivity. It rebuilds
 * the options menu whenever the drawer finishes opening or closing, so the menu is rebuilt for the
 * new drawer state. The super calls run first, so the toggle updates its own indicator before the
 * menu is invalidated.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;

public class NavigationDrawerToggle extends ActionBarDrawerToggle {
    final NavigationDrawerActivity activity;

    public NavigationDrawerToggle(NavigationDrawerActivity activity, Activity hostActivity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(hostActivity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        activity.invalidateOptionsMenu();
    }
}
