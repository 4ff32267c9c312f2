/*
 * Supplies the two browse tabs, each a categories-or-tags list fragment in the matching mode.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvalin.letsplaydiy.activity.categories.BrowseActivity;
import com.fenvalin.letsplaydiy.activity.categories.CategoriesTagsListFragment;

public class BrowsePagerAdapter
        extends FragmentPagerAdapter {
    final BrowseActivity activity;
    private String[] titles = {"Categories", "Tags"};

    public BrowsePagerAdapter(BrowseActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives mode 0 (categories); any other position gives mode 1 (tags).
        return CategoriesTagsListFragment.newInstance(position == 0 ? 0 : 1);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only valid for positions 0 and 1, matching getCount; a larger index throws
        // ArrayIndexOutOfBoundsException.
        return this.titles[position];
    }
}
