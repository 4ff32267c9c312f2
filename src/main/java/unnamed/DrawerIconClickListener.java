/*
 * Reacts to the configure icon of a drawer row. A logged-in user (positive user id) gets the
 * favourites dialog. Anyone else is sent to LoginActivity with request code 3, whose result the
 * drawer activity receives.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;
import com.fenvalin.letsplaydiy.activity.login.LoginActivity;
import com.fenvalin.letsplaydiy.model.User;

class DrawerIconClickListener implements View.OnClickListener {
    final DrawerAdapter adapter;

    DrawerIconClickListener(DrawerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (User.getInstance().getUserId() > 0) {
            NavigationDrawerActivity.invokeFavouritesDialog(this.adapter.activity);
        } else {
            Intent intent = new Intent(this.adapter.activity, LoginActivity.class);
            this.adapter.activity.startActivityForResult(intent, 3);
        }
    }
}
