package com.fenvalin.letsplaydiy.activity.article_list;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.BaseActivity;

import unnamed.SearchFragment;
import unnamed.SupportFragmentManager;

public class SearchArticleActivity extends BaseActivity {
    private Toolbar toolbar;
    private SearchFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_articles);
        setUpToolbar();

        SupportFragmentManager supportFragmentManager = getSupportFragmentManager();

        // On recreation the existing fragment is found by tag. Adding a new one here would stack a
        // second copy in the same frame.
        if (savedInstanceState != null) {
            this.searchFragment = (SearchFragment) supportFragmentManager.findFragmentByTag("searchFragment");
        } else {
            // The search fragment takes no arguments from the intent.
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
        // An empty title keeps the toolbar from showing the activity label.
        setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Up closes this activity rather than navigating to a declared parent.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
