package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.login.LoginActivity;
import com.fenvalin.letsplaydiy.model.ArticleModel;
import com.fenvalin.letsplaydiy.model.User;
import com.fenvalin.letsplaydiy.service.RequestResultReceiver;

import java.util.List;

/**
 * List screen base: shows articles with interleaved ad placeholders and handles saving, sharing
 * and the loading footer.
 */
public class ArticleListBaseFragment extends ReadyFragment implements ResultCallback {
    protected RecyclerView recyclerView;
    private View addArticleButton;

    protected LinearLayoutManager layoutManager;
    protected ArticleListAdapter adapter;
    protected View footerView;
    protected TextView emptyTextView;
    protected ArticleModel article;
    protected ProgressDialog progressDialog;
    protected RequestResultReceiver resultReceiver;
    protected boolean loadPending;

    // fragment specific object or containers
    protected List<Object> items;

    // item positions in list where ads will be shown
    private static final int[] adPositions = {2, 7, 17};

    // item click listeners
    protected View.OnClickListener categoryTagsListener = new CategoryTagsClickListener(this);
    /**
     * Click listeners are created once per fragment and shared by every row; rows find their
     * article through the view tag.
     */
    protected View.OnClickListener itemClickListener = new ArticleItemClickListener(this);
    protected View.OnClickListener saveListener = new SaveArticleClickListener(this);
    protected View.OnClickListener shareListener = new ShareArticleClickListener(this);

    // ad objects
    private static final AdPlaceholder adPlaceholder = new AdPlaceholder();


    /**
     * The receiver and progress dialog are created here, before onResume registers the listener,
     * so onResume uses resultReceiver without a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultReceiver = new RequestResultReceiver(new Handler());
        // init save article progress dialog
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.dialog_generic_progress_message));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // get footerView
        footerView = view.findViewById(R.id.load_more_footer);
        // init populate results list view
        recyclerView = (RecyclerView) view.findViewById(R.id.results_list);
        // init recycler view adapter
        adapter = new ArticleListAdapter(this);
        // init layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        emptyTextView = (TextView) view.findViewById(R.id.list_empty_text_view);
        // set up add article button
        addArticleButton = view.findViewById(R.id.add_article_button);
        addArticleButton.setOnClickListener(new AddArticleButtonListener(this));
    }

    /**
     * Clearing the listener keeps request results from reaching the fragment while it is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        // unregister result callback
        if (resultReceiver != null) {
            resultReceiver.setListener(null);
        }
    }

    /**
     * Re-registers for request results and replays a footer show that was requested while the view
     * was not ready.
     */
    @Override
    public void onResume() {
        super.onResume();
        // register for request results
        resultReceiver.setListener(this);
        // check for pending UI updates
        if (loadPending) {
            showFooter();
        }
    }

    /**
     * Request code 1 matches the login started in saveArticle; on success the same article field
     * is saved again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // check if login generated a callback
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // retry saving the article after login
            saveArticle();
        }
    }

    /**
     * If the view is not ready the request is kept in loadPending and replayed in onResume.
     */
    protected void showFooter() {
        if (isViewReady()) {
            loadPending = false;
            // show footer is loading indicator
            footerView.setVisibility(View.VISIBLE);
        } else {
            loadPending = true;
        }
    }

    /**
     * Hiding is skipped entirely when the view is not ready.
     */
    protected void hideFooter() {
        if (isViewReady()) {
            // hide footer is loading indicator
            footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {

    }

    /**
     * Saves the current article field. A user id of 0 means not logged in, which starts login for
     * result instead; the progress dialog shown here is dismissed by the save response or error
     * listener.
     */
    public void saveArticle() {

        // Nothing to save until a row click has set article.
        if (article == null) return;

        // check if user is logged in
        if (User.getInstance().getUserId() != 0) {
            // start a progress dialog
            progressDialog.show();
            ArticleAnalytics.trackArticleSavedList(article.getTitle());
            // start save article request
            AuthenticatedJsonPostRequest saveArticleRequest = RequestFactory.getInstance().saveUserArticle(article.getArticleId(),
                    new SaveArticleResponseListener(this), new SaveArticleErrorListener(this));

            LetsPlayDiyApplication.getInstance().getRequestQueue().add(saveArticleRequest);
            // track article saved button click event
            ((LetsPlayDiyApplication) getActivity().getApplication()).getTracker()
                    .send(new HitBuilders.EventBuilder().setCategory("Button").setAction("Click").setLabel("Save Article").build());
        } else { // user not logged in
            // start login activity for result
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
        }
    }

    void shareArticle(ArticleModel articleItem) {
        // prepare social intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Let's Play DIY!");
        shareIntent.putExtra(Intent.EXTRA_TEXT, articleItem.getUrl());
        shareIntent.putExtra(Intent.EXTRA_TITLE, "Let's Play DIY!");
        startActivity(Intent.createChooser(shareIntent, "Share via"));

        // send share article tracking event
        ((LetsPlayDiyApplication) getActivity().getApplication()).getTracker()
                .send(new HitBuilders.EventBuilder().setCategory("Button").setAction("Click").setLabel("Share Article").build());
    }

    // adds ad place holders in the items list to be shown in the list
    protected void insertAdItems(List<Object> items) {
        // Inserts placeholders in place, so the list must be mutable and the caller's own list
        // changes too.
        // check if place holders not already added and items not null
        if (items != null && items.size() > adPositions[0] && !(items.get(adPositions[0]) instanceof AdPlaceholder)) {
            // Positions are applied in ascending order, so each refers to the list after earlier
            // inserts. Example: 20 articles become 23 items with ads at 2, 7 and 17; 5 articles
            // get only the one at 2, since size 6 is not above 7.
            for (int position : adPositions) {
                if (items.size() > position) {
                    // One shared placeholder instance is inserted at every position; it carries no
                    // state.
                    items.add(position, adPlaceholder);
                }
            }
        }
    }
}
