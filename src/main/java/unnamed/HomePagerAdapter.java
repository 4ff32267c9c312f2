/*
 * Builds the two home tabs as article list fragments. The first tab uses the selected mode (0, or
 * 3 under a category lock). The second always uses the popular mode 5. When the application has a
 * category lock, its value goes into the arguments as the category payload.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;

class HomePagerAdapter extends FragmentPagerAdapter {
    final HomeFragment fragment;
    /**
     * Mode for the first tab only, set by HomeFragment before pages are built.
     */
    private int selectedMode = 0;
    private String[] titles = {"Most Recent", "Most Popular"};

    public HomePagerAdapter(HomeFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        String tag;
        if (position == 0) {
            arguments.putInt("key_selected_mode", this.selectedMode);
            tag = "recent";
        } else {
            // The second tab ignores selectedMode and always shows the popular list.
            arguments.putInt("key_selected_mode", 5);
            tag = "popular";
        }
        if (LetsPlayDiyApplication.getInstance().hasCategoryLock()) {
            // In mode 3, ArticleListFragment reads this payload as its category; without a lock
            // the key is absent.
            arguments.putString("category_tag_payload", LetsPlayDiyApplication.getInstance().getCategoryLock());
        }

        // Reuses a page already in the child manager under the tag "recent" or "popular".
        // Otherwise it creates a new one with the arguments built above.
        Fragment existing = this.fragment.getChildFragmentManager().findFragmentByTag(tag);
        if (existing == null) {
            existing = ArticleListFragment.newInstance(arguments);
        }
        return existing;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions must be 0 or 1, matching getCount.
        return this.titles[position];
    }

    // always report the position as changed so pages are rebuilt
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setSelectedMode(int selectedMode) {
        this.selectedMode = selectedMode;
    }
}
