/*
 * Hosts one article list fragment for a chosen category or tag, and opens further lists when a
 * category or tag is picked. The static open method packs the mode and title into the Intent,
 * onCreate passes those extras unchanged to the fragment, and each pick pushes another instance of
 * this activity onto the back stack.
 */
package com.fenvalin.letsplaydiy.activity.article_list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.BaseActivity;

import unnamed.ArticleListFragment;
import unnamed.OnCategoryOrTagSelected;

public class CategoryListActivity extends BaseActivity implements OnCategoryOrTagSelected {
    private Toolbar toolbar;
    private ArticleListFragment categoryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_articles);
        setUpToolbar();

        FragmentManager supportFragmentManager = getSupportFragmentManager();

        // After recreation the fragment manager has already re-added the fragment, so it is looked
        // up by its tag instead of adding a second copy into the same frame.
        if (savedInstanceState != null) {
            this.categoryFragment = (ArticleListFragment) supportFragmentManager.findFragmentByTag("categoryTagFragment");
        } else {
            // The extras carry key_selected_mode and category_tag_payload as set by open, for
            // example 3 and the picked category's title.
            this.categoryFragment = ArticleListFragment.newInstance(getIntent().getExtras());

            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.content_frame, this.categoryFragment, "categoryTagFragment")
                    .commit();
        }
    }

    private void setUpToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be installed as the action bar first, because getSupportActionBar
        // returns it only after this call.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Clears the activity title, so the toolbar shows no text unless something sets it later.
        setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Up closes this screen and returns to whichever activity started it, such as the
            // previous list.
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
        open(this, title, isCategory);
    }

    /**
     * Starts the list of a category (mode 3) or a tag (mode 4), with its title as payload.
     */
    public static void open(Activity from, String title, boolean isCategory) {
        Intent intent = new Intent(from, CategoryListActivity.class);
        intent.putExtra("key_selected_mode", isCategory ? 3 : 4);
        intent.putExtra("category_tag_payload", title);
        from.startActivity(intent);
    }
}
