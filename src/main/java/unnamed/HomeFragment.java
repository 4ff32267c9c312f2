/*
 * Shows two article-list tabs in a ViewPager linked to a TabLayout. When the application has a
 * category lock, the first tab is switched from the recent list (mode 0) to the by-category list
 * (mode 3).
 */
package unnamed;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.fenvalin.letsplaydiy.R;

public class HomeFragment extends ReadyFragment {
    private HomePagerAdapter pagerAdapter;
    private TabLayout tabs;
    private ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Uses the child fragment manager so the tab pages are nested in this fragment;
        // HomePagerAdapter looks existing pages up in that same manager.
        this.pagerAdapter = new HomePagerAdapter(this, getChildFragmentManager());
        this.pager = ((ViewPager) view.findViewById(R.id.pager));
        this.pager.setAdapter(this.pagerAdapter);

        this.tabs = ((TabLayout) view.findViewById(R.id.sliding_tabs));
        // Tab titles come from the adapter's getPageTitle.
        this.tabs.setupWithViewPager(this.pager);

        // The mode only affects the first tab; the second tab is always the popular list.
        if (LetsPlayDiyApplication.getInstance().hasCategoryLock()) {
            if (this.pagerAdapter != null) {
                this.pagerAdapter.setSelectedMode(3);
            }

        } else if (this.pagerAdapter != null) {
            this.pagerAdapter.setSelectedMode(0);
        }
    }
}
