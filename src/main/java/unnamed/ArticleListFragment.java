/*
 * Shows one article list picked by a mode number from the arguments: recent (0), saved (2), by
 * category (3), by tag (4) or popular (5). onCreate reads the mode, sends a screen hit and keeps
 * the category or tag name. onViewCreated fills the list from the local article repository and
 * asks for page 1. loadPage starts a service request whose answer comes back to onResult. onResult
 * either skips ahead to the next page or rebuilds the list from the repository, then finishLoading
 * clears loadPending and hides the footer. The scroll listener reads noResults to decide whether
 * to page further.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.article_list.SearchArticleActivity;
import com.fenvalin.letsplaydiy.model.User;
import com.fenvalin.letsplaydiy.service.RequestIntentService;
import com.fenvalin.letsplaydiy.service.RequestResultReceiver;

import java.util.ArrayList;

public class ArticleListFragment extends ArticleListBaseFragment {
    private String categoryTag;
    private int selectedMode;

    /**
     * Set from each successful article result; while it is true the scroll listener stops
     * requesting more pages.
     */
    boolean noResults;

    public static ArticleListFragment newInstance(Bundle arguments) {
        ArticleListFragment fragment = new ArticleListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every request started in loadPage passes this receiver to the service, which is how
        // replies reach onResult.
        this.resultReceiver = new RequestResultReceiver(new Handler());
        Bundle arguments = getArguments();
        // Defaults to mode 0 when there are no arguments, so cases 3 and 4 below, which read the
        // arguments, only run when arguments exist.
        this.selectedMode = 0;

        if (arguments != null) {
            this.selectedMode = getArguments().getInt("key_selected_mode");
        }
        // Each listed mode sends one screen view hit. Modes 3 and 4 also keep the category or tag
        // name for later requests and show it as the activity title.
        switch (this.selectedMode) {
            default:
                break;

            case 0:
                Tracker listTracker = ((LetsPlayDiyApplication) getActivity().getApplication()).getTracker();
                listTracker.setScreenName("ArticleList");
                listTracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;

            case 2:
                Tracker savedTracker = ((LetsPlayDiyApplication) getActivity().getApplication()).getTracker();
                savedTracker.setScreenName("SavedArticles");
                savedTracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;

            case 3:
                Tracker categoryTracker = ((LetsPlayDiyApplication) getActivity().getApplication()).getTracker();
                categoryTracker.setScreenName("ArticlesByCategory");
                categoryTracker.send(new HitBuilders.ScreenViewBuilder().build());
                String category = arguments.getString("category_tag_payload");
                this.categoryTag = category;
                String title = category;

                // With a category lock the title gets a prefix. For example, category "Fashion" is
                // shown as "DIY Fashion".
                if (LetsPlayDiyApplication.getInstance().hasCategoryLock()) {
                    title = "DIY " + category;
                }
                getActivity().setTitle(title);
                break;
            case 4:
                Tracker tagTracker = ((LetsPlayDiyApplication) getActivity().getApplication()).getTracker();
                tagTracker.setScreenName("ArticlesByTag");
                tagTracker.send(new HitBuilders.ScreenViewBuilder().build());
                String tag = arguments.getString("category_tag_payload");
                this.categoryTag = tag;
                getActivity().setTitle(tag);
                break;
            case 5:
                Tracker popularTracker = ((LetsPlayDiyApplication) getActivity().getApplication()).getTracker();
                popularTracker.setScreenName("PopularArticles");
                popularTracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
        }

        this.progressDialog = new ProgressDialog(getActivity());
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setMessage(getString(R.string.dialog_generic_progress_message));
        // Needed so onCreateOptionsMenu is called and the search action appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set up after super.onViewCreated, which is where the base class provides recyclerView
        // and layoutManager.
        this.recyclerView.setOnScrollListener(new ArticleListScrollListener(this, this.layoutManager));
        // Shows whatever the repository already holds before any reply arrives, then requests the
        // first page.
        populateList(0, 0);
        loadPage(1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_article_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(getActivity(), SearchArticleActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the footer as a loading indicator until onResult hides it. Modes 0, 3 and 4 page in
     * steps of 10. Saved (2) and popular (5) requests take no page number.
     */
    void loadPage(int page) {
        switch (this.selectedMode) {
            default:
                break;
            case 0:
                RequestIntentService.requestHomeArticles(getActivity(), page, 10, this.resultReceiver);
                break;
            case 2:
                RequestIntentService.requestMyArticles(getActivity(), this.resultReceiver);
                break;
            case 3:
                RequestIntentService.requestArticlesByCategory(getActivity(), this.categoryTag, page, 10, this.resultReceiver);
                break;
            case 4:
                RequestIntentService.requestArticlesByTag(getActivity(), this.categoryTag, page, 10, this.resultReceiver);
                break;
            case 5:
                RequestIntentService.requestPopularArticles(getActivity(), this.resultReceiver);
        }

        showFooter();
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        super.onResult(resultCode, resultData);

        // Only article-list results (typeResult 1) are handled here; status 0 means success.
        if (resultData.getInt("typeResult") == 1) {
            if (resultData.getInt("status") == 0) {
                int count = resultData.getInt("resultCount");
                int page = resultData.getInt("resultPage");
                // Kept so that the scroll listener stops paging once the reply says nothing more
                // remains.
                this.noResults = resultData.getBoolean("noResults");

                // a later page came back empty while more results remain: ask for the next one
                if ((page > 1) && (this.selectedMode != 2) && (this.selectedMode != 5) &&
                        (count == 0) && (!this.noResults)) {
                    // Example: page 3 comes back with 0 articles and noResults false, so page 4 is
                    // requested.
                    page++;
                    loadPage(page);
                    // The footer stays for the new request.
                    return;
                } else {
                    populateList(count, page);
                }

                if (count > 0) {
                    populateList(count, page);
                }
            } else {
                // On failure the error is reported and the list is rebuilt from whatever the
                // repository holds. If it holds nothing, the empty message shows.
                ErrorHandler.handleError(getActivity(), resultData);
                populateList(0, 1);
            }
        }

        // Runs for every other result, so loadPending is cleared and the footer hidden after errors
        // and other result types too.
        finishLoading();
    }

    /**
     * Ends a load. It clears loadPending and, only if the view is still ready, hides the footer
     * and refreshes the adapter.
     */
    private void finishLoading() {
        loadPending = false;
        if (isViewReady()) {
            footerView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds items from a new ArrayList copy of the repository's list for the current mode, then
     * hands that copy to the adapter.
     */
    private void populateList(int count, int page) {
        // When isViewReady is false, only a debug line is logged and the list is left untouched.
        if (isViewReady()) {
            // The adapter is created on the first call that finds the view ready, and reused after
            // that.
            if (adapter == null) {
                adapter = new ArticleListAdapter(this);
                recyclerView.setAdapter(adapter);
            }
            recyclerView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);

            switch (this.selectedMode) {
                default:
                    // Mode 0, and any mode not listed, shows all stored articles.
                    this.items = new ArrayList(ArticleRepository.getInstance().getAllArticles());
                    break;
                case 2:
                    // The saved list is filtered by the current user's id and the application's
                    // category lock; the popular list only by the lock.
                    this.items = new ArrayList(ArticleRepository.getInstance().getUserArticles(User.getInstance().getUserId(), LetsPlayDiyApplication.getInstance().getCategoryLock()));
                    break;
                case 3:
                    this.items = new ArrayList(ArticleRepository.getInstance().getArticlesByCategory(this.categoryTag));
                    break;
                case 4:
                    this.items = new ArrayList(ArticleRepository.getInstance().getArticlesByTag(this.categoryTag));
                    break;
                case 5:
                    this.items = new ArrayList(ArticleRepository.getInstance().getPopularArticles(LetsPlayDiyApplication.getInstance().getCategoryLock()));
                    break;
            }

            // On an empty list the adapter keeps its previous items; only the empty message is
            // made visible.
            if (this.items.isEmpty()) {
                showEmptyMessage();
            } else {
                this.adapter.setItems(this.items);
            }
        } else {
            Log.d("ArticleListFragment", "handleNewContent - fragment not attached!");
        }
    }

    /**
     * Saved mode (2) reports that nothing is saved; every other mode treats an empty list as a
     * connection error.
     */
    private void showEmptyMessage() {
        switch (this.selectedMode) {

            default:
                this.emptyTextView.setText(R.string.article_list_element_connection_error);
                break;
            case 2:
                this.emptyTextView.setText(R.string.article_list_element_no_saved_articles);
        }
        this.emptyTextView.setVisibility(View.VISIBLE);
    }
}
