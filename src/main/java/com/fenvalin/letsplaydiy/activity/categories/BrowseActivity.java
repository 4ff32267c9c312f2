/*
 * Shows a tabbed pager whose pages come from BrowsePagerAdapter, with tabs built from those pages,
 * below a toolbar with an up arrow, and reports a Browse screen view to Analytics when created.
 */
package com.fenvalin.letsplaydiy.activity.categories;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.BaseActivity;

import unnamed.BrowsePagerAdapter;

public class BrowseActivity extends BaseActivity {
    private Toolbar toolbar;
    private ViewPager viewPager;
    private BrowsePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_browse);

        //Report view to Analytics
        Tracker t = ((LetsPlayDiyApplication) getApplication()).getTracker();
        t.setScreenName("Browse");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        setUpToolbar();

        pagerAdapter = new BrowsePagerAdapter(this, getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tab = (TabLayout) findViewById(R.id.sliding_tabs);
        // setupWithViewPager builds the tabs from the pager's adapter, so setting the adapter
        // first lets the tabs be created right away.
        tab.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setUpToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is installed as the action bar before getSupportActionBar is used, which
        // would otherwise return null here.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }
}
