/*
 * Builds the rows of the navigation drawer list for NavigationDrawerActivity. The row count
 * depends on the application's category lock. With the lock there are three rows (home, random, my
 * articles); without it there are four (home, random, browse, my articles). Each row is inflated
 * fresh and given its text and font icon. Its configure icon gets a DrawerIconClickListener, which
 * reaches the activity through this adapter's field.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;
import com.fenvalin.letsplaydiy.view.AppIconTextView;

public class DrawerAdapter extends BaseAdapter {

    /**
     * DrawerIconClickListener reads this field to start activities and to open the favourites
     * dialog.
     */
    final NavigationDrawerActivity activity;

    public DrawerAdapter(final NavigationDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The browse item is hidden when categories are locked
        return LetsPlayDiyApplication.getInstance().hasCategoryLock() ? 3 : 4;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no data object; callers work from the position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is replaced by a new inflation on every call, so no state from a recycled
        // row carries over into this one.
        convertView = activity.getLayoutInflater().inflate(R.layout.view_item_drawer, null);
        TextView textView = (TextView) convertView.findViewById(R.id.drawerTextView);
        AppIconTextView configureImageView = (AppIconTextView) convertView.findViewById(R.id.configureImageView);
        AppIconTextView iconImageView = (AppIconTextView) convertView.findViewById(R.id.iconImageView);
        // A click on the configure icon leads to the favourites dialog or to login through
        // DrawerIconClickListener.
        configureImageView.setOnClickListener(new DrawerIconClickListener(this));
        switch (position) {
            case 0:
                textView.setText(activity.getResources().getString(R.string.navigation_activity_home_text));
                configureImageView.setVisibility(View.GONE);
                iconImageView.setVisibility(View.VISIBLE);
                iconImageView.setTextFontIcon(activity.getResources().getString(R.string.icon_home));
                break;
            case 1:
                textView.setText(activity.getResources().getString(R.string.navigation_activity_random_text));
                configureImageView.setVisibility(View.GONE);
                iconImageView.setVisibility(View.VISIBLE);
                iconImageView.setTextFontIcon(activity.getResources().getString(R.string.icon_shuffle));
                break;
            case 2:
                // With the lock, the count is 3, so position 2 is the last row and shows my
                // articles. The same item therefore sits at position 2 when locked and at position
                // 3 when unlocked.
                if (LetsPlayDiyApplication.getInstance().hasCategoryLock()) {
                    textView.setText(activity.getResources().getString(R.string.navigation_activity_my_articles_text));
                    configureImageView.setVisibility(View.GONE);
                    iconImageView.setVisibility(View.VISIBLE);
                    iconImageView.setTextFontIcon(activity.getResources().getString(R.string.icon_docs));
                    break;
                } else {
                    textView.setText(activity.getResources().getString(R.string.navigation_activity_browse_text));
                    configureImageView.setVisibility(View.GONE);
                    iconImageView.setVisibility(View.VISIBLE);
                    iconImageView.setTextFontIcon(activity.getResources().getString(R.string.icon_compass));
                    break;
                }
            // Reached only without the lock, because the locked count stops at three rows
            // (positions 0 to 2).
            case 3:
                textView.setText(activity.getResources().getString(R.string.navigation_activity_my_articles_text));
                configureImageView.setVisibility(View.GONE);
                iconImageView.setVisibility(View.VISIBLE);
                iconImageView.setTextFontIcon(activity.getResources().getString(R.string.icon_docs));
                break;
        }

        return convertView;
    }
}
