/*
 * Hosts the search fragment under a toolbar with an up arrow, in the same layout as the category
 * list. A category or tag picked in the search fragment's rows is handed to
 * CategoryListActivity.open, which starts a list for that pick on top of this screen.
 */
package com.fenvalin.letsplaydiy.activity.article_list;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.BaseActivity;

import unnamed.SearchFragment;
import unnamed.OnCategoryOrTagSelected;

public class SearchArticleActivity extends BaseActivity implements OnCategoryOrTagSelected {
    private Toolbar toolbar;
    private SearchFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_articles);
        setUpToolbar();

        FragmentManager supportFragmentManager = getSupportFragmentManager();

        // On recreation the fragment manager restores the added fragment itself, and looking it up
        // by tag avoids stacking a second SearchFragment in content_frame.
        if (savedInstanceState != null) {
            this.searchFragment = (SearchFragment) supportFragmentManager.findFragmentByTag("searchFragment");
        } else {
            // A fresh SearchFragment gets no arguments, unlike the category list, which receives
            // the Intent extras.
            this.searchFragment = new SearchFragment();

            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.content_frame, this.searchFragment, "searchFragment")
                    .commit();
        }
    }

    private void setUpToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Up closes this activity and returns to its caller.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A category or tag picked in a row's dialog opens its own list, in mode 3 or 4.
     */
    @Override
    public void onCategoryOrTagSelected(String title, boolean isCategory) {
        CategoryListActivity.open(this, title, isCategory);
    }
}
