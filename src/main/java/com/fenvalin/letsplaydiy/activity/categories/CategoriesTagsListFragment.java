/*
 * Shows either tags or categories in a grid, chosen by an integer mode stored in the fragment
 * arguments. onCreate reads the mode, onStart loads data only while items is null, and each load
 * first asks the CategoryStore singleton for a cached list; with no cached list it queues a
 * network request whose listeners receive this fragment. The adapter is built from this fragment
 * in onViewCreated, and the static accessors let those listeners and other classes reach the
 * adapter, the click listener and view readiness. The instance is retained, so items and mode
 * outlive a configuration change.
 */
package com.fenvalin.letsplaydiy.activity.categories;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.model.CategoryResponse;
import com.fenvalin.letsplaydiy.model.TagResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoriesErrorListener;
import unnamed.CategoriesPostRequest;
import unnamed.CategoriesResponseListener;
import unnamed.CategoryClickListener;
import unnamed.CategoryStore;
import unnamed.CategoryTagsAdapter;
import unnamed.CategoryTagsErrorListener;
import unnamed.CategoryTagsResponseListener;
import unnamed.ReadyFragment;
import unnamed.RequestFactory;
import unnamed.SpacingItemDecoration;
import unnamed.TagsListPostRequest;

/**
 * Shows the list of categories or tags
 */
public class CategoriesTagsListFragment extends ReadyFragment {

    private ProgressDialog progressDialog;
    private CategoryTagsAdapter adapter;
    /**
     * Public and raw-typed because it holds CategoryResponse or TagResponse lists depending on
     * mode; null means no load has started yet.
     */
    public List items;
    private int selectedMode;
    /**
     * One listener instance, built with this fragment, is shared through getClickListener.
     */
    private View.OnClickListener clickListener = new CategoryClickListener(this);

    public CategoriesTagsListFragment() {
        // Required empty public constructor
    }

    /**
     * Static accessors expose this fragment's private state to other classes. All three readiness
     * checks return the same isViewReady().
     */
    public static boolean isReadyForCategories(CategoriesTagsListFragment fragment) {
        return fragment.isViewReady();
    }

    public static CategoryTagsAdapter getAdapter(CategoriesTagsListFragment fragment) {
        return fragment.adapter;
    }

    public static boolean isReadyForTags(CategoriesTagsListFragment fragment) {
        return fragment.isViewReady();
    }

    public static View.OnClickListener getClickListener(CategoriesTagsListFragment fragment) {
        return fragment.clickListener;
    }

    public static boolean isReadyForItems(CategoriesTagsListFragment fragment) {
        return fragment.isViewReady();
    }

    public static CategoriesTagsListFragment newInstance(int selectedMode) {
        // For example newInstance(1) stores 1 under arg_selected_mode, so onStart loads tags.
        CategoriesTagsListFragment fragment = new CategoriesTagsListFragment();
        Bundle args = new Bundle();
        args.putInt("arg_selected_mode", selectedMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps this object, with items and selectedMode, across a configuration change,
        // so onStart finds items set and does not reload; the view and adapter are still rebuilt.
        setRetainInstance(true);
        Tracker t = ((LetsPlayDiyApplication) getActivity().getApplication()).getTracker();
        t.setScreenName("Browse");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.dialog_generic_progress_message));

        // The mode is read from arguments, which are kept with the saved state too, so a page
        // restored after the process was killed keeps its mode.
        final Bundle arguments = getArguments();
        // Missing arguments or a missing key both fall back to 0, which lists categories.
        selectedMode = 0;
        if (arguments != null) {
            selectedMode = arguments.getInt("arg_selected_mode", 0);
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // Only a start with items still null triggers a load, so returning to the screen does not
        // fetch again.
        if (items == null) {
            loadByMode();
        }
    }

    // Mode 1 lists tags, any other mode lists categories
    private void loadByMode() {
        switch (selectedMode) {
            case 1:
                loadTags();
                break;
            default:
                loadCategories();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getResources().getString(R.string.navigation_activity_browse_text));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_categories_tags_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Initialize the grid view
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.gridView);
        // The adapter is rebuilt with each new view, including when a retained instance gets its
        // view recreated.
        adapter = new CategoryTagsAdapter(this);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(),
                getResources().getDimensionPixelSize(R.dimen.browse_activity_grid_item_margin)));
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
        // so it can skip laying itself out again.
        recyclerView.setHasFixedSize(true);
        // The column count comes from an integer resource, so it can differ by screen
        // configuration.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),
                getResources().getInteger(R.integer.categories_tag_list_grid_view_num_columns)));
        recyclerView.setAdapter(adapter);
    }

    private void loadCategories() {
        // Setting items to an empty list before anything else means a later onStart will not start
        // a second load while this request is pending.
        items = new ArrayList();

        final List<CategoryResponse> categories =
                CategoryStore.getInstance().getCategories();
        // A null list means the store has no categories yet; a request is queued and
        // CategoriesResponseListener, given this fragment, handles the reply asynchronously.
        if (categories == null) {
            Log.d("CategTagsListFragment", "startCategoriesRequest");
            CategoriesPostRequest request = RequestFactory
                    .getInstance().getCategoryIndex(
                            new CategoriesResponseListener(this),
                            new CategoriesErrorListener(this));

             /* Add the request to the queue */
            LetsPlayDiyApplication.getInstance().getRequestQueue().add(request);
        } else {
            // Fill the fragment categories
            if (isViewReady()) {
                // With a cached list the items are shown only when the view is ready; otherwise
                // items stays the empty list.
                items = categories;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void loadTags() {
        items = new ArrayList();
        final List<TagResponse> tags =
                CategoryStore.getInstance().getTags();
        // Tags follow the same cache-or-request path as categories, using
        // CategoryTagsResponseListener and CategoryTagsErrorListener.
        if (tags == null) {
            Log.d("CategTagsListFragment", "startTagsRequest");
            TagsListPostRequest request = RequestFactory.getInstance().getTagIndex(
                    new CategoryTagsResponseListener(this), new CategoryTagsErrorListener(this));
            /* Add the request to the queue */
            LetsPlayDiyApplication.getInstance().getRequestQueue().add(request);
        } else {
            // Fill the fragment tags
            if (isViewReady()) {
                items = tags;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

}
