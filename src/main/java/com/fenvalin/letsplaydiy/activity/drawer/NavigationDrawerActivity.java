/*
 * Hosts the main screen. onCreate builds the toolbar, the drawer list with its user header and the
 * toggle. It then calls onUserChanged, which fills the header and, for a logged-in user, requests
 * the favourites. selectItem either swaps the content fragment, starts the random-article request
 * or opens the browse screen. The random article comes back through resultReceiver to onResult,
 * and login results arrive in onActivityResult and rerun onUserChanged. The separate listener
 * classes reach private state through the static invoke, get and set methods, which all take the
 * activity as first argument.
 */
package com.fenvalin.letsplaydiy.activity.drawer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.BaseActivity;
import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;
import com.fenvalin.letsplaydiy.activity.article_list.CategoryListActivity;
import com.fenvalin.letsplaydiy.activity.categories.BrowseActivity;
import com.fenvalin.letsplaydiy.model.ArticleModel;
import com.fenvalin.letsplaydiy.model.User;
import com.fenvalin.letsplaydiy.service.RequestIntentService;
import com.fenvalin.letsplaydiy.service.RequestResultReceiver;

import java.util.ArrayList;
import java.util.List;

import unnamed.AmazonGuardedClickListener;
import unnamed.AppStoreClickListener;
import unnamed.ArticleListFragment;
import unnamed.ArticlesByCategoryErrorListener;
import unnamed.DrawerAdapter;
import unnamed.DrawerItemClickListener;
import unnamed.ErrorHandler;
import unnamed.FavouritesDialogFragment;
import unnamed.FavouritesResponseListener;
import unnamed.FeedbackClickListener;
import unnamed.HomeFragment;
import unnamed.LogoutClickListener;
import unnamed.LogoutErrorListener;
import unnamed.LogoutResponseListener;
import unnamed.NavigationDrawerToggle;
import unnamed.OnCategoryOrTagSelected;
import unnamed.OpenLoginClickListener;
import unnamed.RequestFactory;
import unnamed.ResultCallback;

/**
 * Launcher screen: a toolbar, the content frame (home first) and the drawer with its user header.
 * Drawer items are 0 home, 1 random article, 2 browse and 3 my articles; under a category lock
 * browse is not shown and the third row is my articles.
 */
public class NavigationDrawerActivity extends BaseActivity implements ResultCallback, OnCategoryOrTagSelected {
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private DrawerAdapter drawerAdapter;
    /**
     * Added as the drawer's listener in onCreate; it also gets the options items, the
     * configuration changes and the syncState call after creation.
     */
    private NavigationDrawerToggle drawerToggle;
    private View headerView;
    /**
     * Carries RequestIntentService answers to onResult. Its listener is this activity only between
     * onResume and onPause; while paused it holds none.
     */
    private RequestResultReceiver resultReceiver;
    /**
     * The user's favourite categories, filled by FavouritesResponseListener.
     */
    private List favourites = new ArrayList();
    /**
     * The item shown in the content frame: 0 home or 3 my articles.
     */
    private int currentItem;
    /**
     * Set by the drawer icon's login (request 3): the favourites dialog opens with the answer.
     */
    private boolean favouritesDialogPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        // The Handler is created on the main thread, since onCreate runs there, so answers are
        // posted to that thread.
        resultReceiver = new RequestResultReceiver(new Handler());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Both calls let the toolbar's home icon serve as the drawer button, which drawerToggle
        // handles in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        // The header goes in before the adapter, so list positions count it (see
        // DrawerItemClickListener).
        headerView = getLayoutInflater().inflate(R.layout.view_header_drawer, drawerList, false);
        headerView.findViewById(R.id.loginTextView).setOnClickListener(new OpenLoginClickListener(this));
        headerView.findViewById(R.id.logoutTextView).setOnClickListener(new LogoutClickListener(this));
        headerView.findViewById(R.id.feedbackTextView).setOnClickListener(new FeedbackClickListener(this));
        headerView.findViewById(R.id.rateTextView).setOnClickListener(new AppStoreClickListener(this));
        headerView.findViewById(R.id.headerTitleTextView).setOnClickListener(new AmazonGuardedClickListener(this));
        // With isSelectable false, the header row is not a selectable list item, so only its own
        // links respond to taps.
        drawerList.addHeaderView(headerView, null, false);
        drawerAdapter = new DrawerAdapter(this);
        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

        drawerToggle = new NavigationDrawerToggle(this, this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        // Runs before the first selectItem, so the header matches the stored user from the start.
        onUserChanged();
        // After recreation the fragment manager restores the content itself.
        if (savedInstanceState == null) {
            selectItem(0);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called here, after onCreate and the restoring of state have finished, rather than in
        // onCreate.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached here and detached in onPause, so a random article that finishes while the
        // screen is not in front does not run onResult on a paused activity.
        resultReceiver.setListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        resultReceiver.setListener(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles the home button that opens and closes the drawer.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Request 2 is the header's login and 3 the drawer icon's, which then opens the favourites
     * once the user's favourites have come (FavouritesResponseListener).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled logins leave the header as it was.
        if (resultCode == Activity.RESULT_OK && (requestCode == 2 || requestCode == 3)) {
            // For example, a login from the header (2) clears any earlier pending flag, and one
            // from the drawer icon (3) sets it.
            favouritesDialogPending = requestCode == 3;
            onUserChanged();
        }
    }

    /**
     * Random article result (type 3): status 0 opens the article, anything else is reported.
     */
    @Override
    public void onResult(int resultCode, Bundle resultData) {
        // The only request this screen sends through resultReceiver is the random article of
        // selectItem, so other result types are ignored.
        if (resultData.getInt("typeResult") == 3) {
            // Dismissed on success and on failure alike; selectItem showed it before sending the
            // request.
            progressDialog.dismiss();
            if (resultData.getInt("status") == 0) {
                Intent intent = new Intent(this, ArticleActivity.class);
                ArticleModel article = resultData.getParcelable("resultArticle");
                intent.putExtra("article_model", article);
                startActivity(intent);
            } else {
                ErrorHandler.handleError(this, resultData);
            }
        }
    }

    /**
     * Opens the picked category (mode 3) or tag (mode 4) list, as CategoryClickListener does.
     */
    @Override
    public void onCategoryOrTagSelected(String title, boolean isCategory) {
        CategoryListActivity.open(this, title, isCategory);
    }

    /**
     * Shows the logged-in user's name and logout, or the login link, and asks for the user's
     * favourites when someone is logged in.
     */
    public void onUserChanged() {
        User user = User.getInstance();
        // An id of zero or below means no one is logged in.
        boolean loggedIn = user.getUserId() > 0;
        TextView nameView = (TextView) headerView.findViewById(R.id.userNameTextView);
        nameView.setText(loggedIn ? user.getName() : "");
        nameView.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        headerView.findViewById(R.id.logoutTextView).setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        headerView.findViewById(R.id.loginTextView).setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        if (loggedIn) {
            startFavouritesRequest();
        } else {
            // A fresh empty list replaces the old one instead of clearing it, so a list object
            // handed over through setFavourites is left unchanged.
            favourites = new ArrayList();
            drawerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called when the favourites dialog is cancelled: the dialog may have added or removed
     * favourites, so they are asked for again.
     */
    public void refreshFavourites() {
        // A logged-out user has no favourites on the server, so nothing is requested.
        if (User.getInstance().getUserId() > 0) {
            startFavouritesRequest();
        }
    }

    private void startFavouritesRequest() {
        // Goes on the application's shared request queue. FavouritesResponseListener receives the
        // list and ArticlesByCategoryErrorListener receives any failure.
        LetsPlayDiyApplication.getInstance().getRequestQueue().add(RequestFactory.getInstance()
                .getFavourites(new FavouritesResponseListener(this), new ArticlesByCategoryErrorListener(this)));
    }

    /**
     * Positions count the rows DrawerAdapter shows; under a category lock the third row is my
     * articles. Negative positions (header clicks) do nothing.
     */
    private void selectItem(int position) {
        int item = position;
        // Example: with a category lock, position 2 becomes item 3 (my articles), so browse can't
        // be reached; without a lock, 2 stays browse.
        if (position >= 2 && LetsPlayDiyApplication.getInstance().hasCategoryLock()) {
            item = position + 1;
        }
        switch (item) {
            case 0:
                showContent(new HomeFragment(), 0);
                break;
            case 1:
                // Dismissed in onResult when the answer comes back.
                progressDialog.show();
                RequestIntentService.requestRandomArticle(this, resultReceiver);
                break;
            case 2:
                startActivity(new Intent(this, BrowseActivity.class));
                break;
            case 3:
                Bundle arguments = new Bundle();
                arguments.putInt("key_selected_mode", 2);
                showContent(ArticleListFragment.newInstance(arguments), 3);
                break;
            default:
                // Returning here skips closeDrawer, so the drawer stays open for a click that
                // selects nothing.
                return;
        }
        // Reached for every handled item, including browse and random article, which leave the
        // content frame unchanged.
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    private void showContent(Fragment fragment, int item) {
        // currentItem changes only for the fragments shown here, so browse and random article
        // leave it at the previous content.
        currentItem = item;
        // No back-stack entry is added, so the earlier content is not kept for back navigation.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    /**
     * Reloads home by showing a new HomeFragment and closing the drawer.
     */
    public static void invokeHomeRefresh(NavigationDrawerActivity activity) {
        activity.selectItem(0);
    }

    public static void invokeFavouritesDialog(NavigationDrawerActivity activity) {
        // The dialog gets whatever list the last setFavourites or onUserChanged left in
        // favourites.
        FavouritesDialogFragment.newInstance(null, activity.favourites)
                .show(activity.getSupportFragmentManager(), "favouritesDialogFragment");
    }

    /**
     * Lets other classes run selectItem, with its category-lock remapping and the closing of the
     * drawer.
     */
    public static void invokeSelectItem(NavigationDrawerActivity activity, int position) {
        activity.selectItem(position);
    }

    /**
     * Logs the user out on the server; LogoutResponseListener clears the user afterwards.
     */
    public static void invokeLogout(NavigationDrawerActivity activity) {
        // Shown before the request goes on the queue.
        activity.progressDialog.show();
        LetsPlayDiyApplication.getInstance().getRequestQueue().add(RequestFactory.getInstance()
                .logoutUser(new LogoutResponseListener(activity), new LogoutErrorListener(activity)));
    }

    public static ListView getDrawerList(NavigationDrawerActivity activity) {
        return activity.drawerList;
    }

    public static void setFavourites(NavigationDrawerActivity activity, List favourites) {
        // Only the reference is replaced; the drawer adapter is not refreshed here.
        activity.favourites = favourites;
    }

    public static boolean getFavouritesDialogPending(NavigationDrawerActivity activity) {
        return activity.favouritesDialogPending;
    }

    public static void setFavouritesDialogPending(NavigationDrawerActivity activity, boolean pending) {
        // Read back through getFavouritesDialogPending, so the favourites dialog opens once the
        // favourites have come.
        activity.favouritesDialogPending = pending;
    }

    public static List getFavourites(NavigationDrawerActivity activity) {
        return activity.favourites;
    }

    public static DrawerAdapter getDrawerAdapter(NavigationDrawerActivity activity) {
        return activity.drawerAdapter;
    }

    public static int getCurrentItem(NavigationDrawerActivity activity) {
        return activity.currentItem;
    }

    public static ProgressDialog getProgressDialog(NavigationDrawerActivity activity) {
        return activity.progressDialog;
    }
}
