/*
 * Shows one article passed in the intent under "article_model": a header image, a title that fades
 * in as the app bar collapses, the HTML body split into text and image views with one native ad,
 * and a directions link. When the article arrives with an empty body, the full post is requested
 * after the views are built. The static helpers expose private fields and methods to other
 * classes, such as the listeners created here. Leaving goes through a rate-app prompt, then
 * possibly an interstitial ad, before back or up navigation runs. Saving needs a logged-in user;
 * otherwise it starts login with request code 1.
 */
package com.fenvalin.letsplaydiy.activity.article;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.transition.Explode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.login.LoginActivity;
import com.fenvalin.letsplaydiy.iap.IAPActivity;
import com.fenvalin.letsplaydiy.model.ArticleModel;
import com.fenvalin.letsplaydiy.model.User;

import java.util.List;

import unnamed.ArticleImageLoader;
import unnamed.ImageTarget;
import unnamed.RateAppDialog;
import unnamed.FinishOnClickListener;
import unnamed.SaveResponseListener;
import unnamed.ArticleSaveErrorListener;
import unnamed.VideoLifecycleListener;
import unnamed.AdLoadListener;
import unnamed.ArticleImageClickListener;
import unnamed.ArticleHeaderImageCallback;
import unnamed.PopularArticleListener;
import unnamed.PopularArticleErrorListener;
import unnamed.ArticleAdListener;
import unnamed.ArticleExitChoiceListener;
import unnamed.DirectionsClickListener;
import unnamed.AppBarOffsetListener;
import unnamed.ArticleResponseListener;
import unnamed.ArticleFetchErrorListener;
import unnamed.ArticlePostRequest;
import unnamed.AuthenticatedJsonPostRequest;
import unnamed.JsonPostRequest;
import unnamed.RequestFactory;
import unnamed.ArticleParser;
import unnamed.DialogFactory;
import unnamed.PreferenceStore;
import unnamed.FontProvider;
import unnamed.CustomTabsManager;
import unnamed.CustomTabsListener;
import unnamed.FragmentUrlFallback;
import unnamed.FragmentHost;
import unnamed.ArticleAnalytics;
import unnamed.NavigationHelper;

public class ArticleActivity extends IAPActivity implements CustomTabsListener, FragmentHost{

    /**
     * Static, so one count is shared by every ArticleActivity for the life of the process and
     * carries over from one article to the next; maybeShowInterstitial reads and advances it.
     */
    private static int adShowCount = 0;

    private TextView toolbarTitle;
    private TextView collapsedTitle;
    private ProgressDialog progressDialog2;
    /**
     * First gate on back and up: when checkAndShow returns true, navigation stops there.
     */
    private RateAppDialog backPressHandler;

    /**
     * These flags record what fadeView last requested, since the animation never changes real
     * visibility; they keep repeated offsets on the same side of a threshold from restarting a
     * fade.
     */
    private boolean titleVisible = false;
    private boolean bottomBarVisible = true;

    private GoogleApiClient apiClient;
    private ArticleModel article;
    private InterstitialAd interstitialAd;
    private LinearLayout contentContainer;

    private ImageTarget imageCallback = new ArticleHeaderImageCallback(this);
    private ImageView articleImage;
    private View bottomBar;
    private CollapsingToolbarLayout collapsingToolbar;

    private AppBarLayout appBar;

    private View directionsView;
    /**
     * Set by buildArticleBody from the parser's primary URL; when it is empty the directions link
     * is hidden.
     */
    private String directionsUrl;
    /**
     * Null until the end of onCreate; openDirections checks for null, while onStart and onStop
     * call it directly.
     */
    private CustomTabsManager customTabsManager = null;
    /**
     * Registered on the app bar in setupToolbar.
     */
    private AppBarLayout.OnOffsetChangedListener appBarListener = new AppBarOffsetListener(this);
    /**
     * Set only when an article is present with empty content; onCreate then fetches the full post
     * after building the views.
     */
    private boolean bodyEmpty;

    /**
     * setArticle only replaces the field; no view changes until bindArticle (and, for the body,
     * buildArticleBody) runs.
     */
    public static void setArticle(ArticleActivity activity, ArticleModel article) {
        activity.article = article;
    }

    public static String getDirectionsUrl(ArticleActivity activity) {
        return activity.directionsUrl;
    }

    public static void setBottomBarAlpha(ArticleActivity activity, float percentage) {
        activity.updateBottomBarVisibility(percentage);
    }

    public static void openLink(ArticleActivity activity, String link) {
        activity.openLink(link);
    }

    public static void bindArticle(ArticleActivity activity) {
        activity.bindArticleViews();
    }

    public static void setTitleAlpha(ArticleActivity activity, float percentage) {
        activity.updateTitleVisibility(percentage);
    }

    public static ProgressDialog getProgressDialog(ArticleActivity activity) {
        return activity.progressDialog2;
    }

    public static ArticleModel getArticle(ArticleActivity activity) {
        return activity.article;
    }

    public static ImageView getArticleImage(ArticleActivity activity) {
        return activity.articleImage;
    }

    public static View getBottomBar(ArticleActivity activity) {
        return activity.bottomBar;
    }

    public static CollapsingToolbarLayout getCollapsingToolbar(ArticleActivity activity) {
        return activity.collapsingToolbar;
    }


    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView add content,
        // so this comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setExitTransition(new Explode());
        }

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // A missing extras bundle leaves article null, which is handled below the same way as a
        // missing parcel.
        if (extras != null)
            article = extras.getParcelable("article_model");

        if (article == null) {
            // The dialog's button finishes the activity; it can't be cancelled, so no action is
            // left to run on the missing article.
            Dialog dialog = DialogFactory.createErrorDialog(ArticleActivity.this,
                    getString(R.string.article_activity_article_error),
                    new FinishOnClickListener(this));
            dialog.setCancelable(false);
            dialog.show();
        }
        else if (TextUtils.isEmpty(article.getContent())) {
            bodyEmpty = true;
        }

        //only add popular article once
        if (savedInstanceState == null && article != null) {
            // After a rotation savedInstanceState is non-null, so the article is counted once per
            // opening rather than once per recreation.
            JsonPostRequest request = RequestFactory.getInstance().addPopularArticle
                    (article.getArticleId(), new PopularArticleListener(this), new PopularArticleErrorListener(this));
            // With caching off, the response is never served from Volley's cache.
            request.setShouldCache(false);
            LetsPlayDiyApplication.getInstance().getRequestQueue().add(request);
        }

        setContentView(R.layout.activity_article);

        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        // Hidden until the bar collapses (titleVisible starts false); fadeView only sets the drawn
        // alpha, so the layout cannot hide it.
        fadeView(toolbarTitle, 0, View.INVISIBLE);
        collapsedTitle = (TextView) findViewById(R.id.collapsed_bar_title);

        appBar = (AppBarLayout)findViewById(R.id.appbar);

        setupToolbar();

        // Built here but connected only in onStart and disconnected in onStop, around the
        // app-indexing view action.
        apiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        // Get a Tracker (should auto-report)
        Tracker t = ((LetsPlayDiyApplication) this.getApplication()).getTracker();

        // Set screen name.
        t.setScreenName("Article");

        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // Create the InterstitialAd and set the adUnitId (defined in values/strings.xml).
        if(!PreferenceStore.getInstance().isAdsFree()){
            // Ads-free users skip this block, leaving interstitialAd null; maybeShowInterstitial
            // checks for that.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_unit_id));

            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            // Start loading the interstitial ad in the background.
            interstitialAd.loadAd(adRequest);

            interstitialAd.setAdListener(new ArticleAdListener(this));
        }
        backPressHandler = new RateAppDialog(ArticleActivity.this);
        backPressHandler.setListener(new ArticleExitChoiceListener(this));

        // Shown by fetchArticle and saveArticle. Listeners reach it through getProgressDialog.
        progressDialog2 = new ProgressDialog(this);
        progressDialog2.setIndeterminate(true);
        progressDialog2.setMessage(getString(R.string.dialog_generic_progress_message));

        contentContainer = (LinearLayout) findViewById(R.id.parentContainer);
        articleImage = (ImageView) findViewById(R.id.articleImageView);
        bottomBar = findViewById(R.id.bottom_bar_container);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        directionsView = findViewById(R.id.view_directions_text_view);

        // buildArticleBody uses contentContainer and directionsView, so these calls must follow
        // the findViewById lookups above.
        bindArticleViews();
        buildArticleBody();

        // The views built above stay in place; fetchArticle only shows progressDialog2 and queues
        // the request.
        if(bodyEmpty) {
            fetchArticle();
        }

        // A missing article is tracked with an empty title rather than skipped.
        ArticleAnalytics.trackArticleRead(article == null ? "" : article.getTitle());

        // Created after buildArticleBody, so the openDirections call made from there still sees
        // customTabsManager as null and skips the hint.
        customTabsManager = new CustomTabsManager();

        directionsView.setOnClickListener(new DirectionsClickListener(this));

    }

    /**
     * Crossing 0.9 in either direction fades the toolbar title in or out over 200 ms. Example:
     * offsets 0.85 then 0.92 fade it in once, and a later 0.95 does nothing because titleVisible
     * is already true.
     */
    private void updateTitleVisibility(float percentage) {
        if (percentage >= 0.9f) {
            if (!titleVisible) {
                fadeView(toolbarTitle, 200, View.VISIBLE);
                titleVisible = true;
            }
        } else {
            if (titleVisible) {
                fadeView(toolbarTitle, 200, View.INVISIBLE);
                titleVisible = false;
            }
        }
    }

    /**
     * The bottom bar does the reverse of the title: from 0.3 up it fades out, and below 0.3 it
     * fades back in. Example: 0.1 keeps it shown, 0.4 hides it, and 0.2 shows it again.
     */
    private void updateBottomBarVisibility(float percentage) {
        if (percentage >= 0.3f) {
            if (bottomBarVisible) {
                fadeView(bottomBar, 200, View.INVISIBLE);
                bottomBarVisible = false;
            }
        } else {
            if (!bottomBarVisible) {
                fadeView(bottomBar, 200, View.VISIBLE);
                bottomBarVisible = true;
            }
        }
    }

    /**
     * Any value other than VISIBLE, such as INVISIBLE or GONE, counts as a fade-out. fillAfter
     * keeps the end alpha once the animation ends; a duration of 0, as used for the initial title,
     * applies it at once.
     */
    public static void fadeView(View v, long duration, int visibility) {
        AlphaAnimation anim;
        if (visibility == View.VISIBLE) {
            anim = new AlphaAnimation(0.0f, 1.0f);
        } else {
            anim = new AlphaAnimation(1.0f, 0.0f);
        }

        anim.setDuration(duration);
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }

    /**
     * Clears the action bar's own title; bindArticleViews puts the title into toolbarTitle and
     * collapsedTitle instead.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportActionBar().setTitle("");

        appBar.addOnOffsetChangedListener(appBarListener);
    }

    /**
     * Needs a non-null article; onCreate calls it only when bodyEmpty is set, and that only
     * happens for a present article. The dialog is shown before the request is queued, and caching
     * is off so a stored copy of the post is never returned.
     */
    private void fetchArticle() {

        progressDialog2.show();

        ArticlePostRequest articleRequest = RequestFactory.getInstance().getPost(article.getArticleId(),
                new ArticleResponseListener(ArticleActivity.this),
                new ArticleFetchErrorListener(ArticleActivity.this));
        articleRequest.setShouldCache(false);
        LetsPlayDiyApplication.getInstance().getRequestQueue().add(articleRequest);
    }

    @Override
    public void onStart() {
        super.onStart();


        // Connect before starting the app-indexing view; onStop ends the same action before
        // disconnecting, so the two must stay paired.
        apiClient.connect();
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Let's Play DIY Article",
                LetsPlayDiyApplication.websiteUri, LetsPlayDiyApplication.appUri);
        AppIndex.AppIndexApi.start(apiClient, viewAction);

        // Google Analytics
        final GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(this);
        googleAnalytics.reportActivityStart(this);

        // customTabsManager is created at the end of onCreate, which runs before onStart, so it is
        // set by this point.
        customTabsManager.bind(this);
        customTabsManager.setListener(this);
    }

    @Override
    public void onStop() {

        // Rebuilt with the same type, title and URIs as in onStart, so the end call matches the
        // start.
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Let's Play DIY Article",
                LetsPlayDiyApplication.websiteUri, LetsPlayDiyApplication.appUri);
        AppIndex.AppIndexApi.end(apiClient, viewAction);
        apiClient.disconnect();

        // Google Analytics
        final GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(this);
        googleAnalytics.reportActivityStop(this);

        // Unbinds before super.onStop, mirroring the bind in onStart.
        customTabsManager.unbind(this);

        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the login started by saveArticle. On success the same action runs again.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                saveArticle();
            }
        }
    }

    @Override
    public void onAdsStateChanged() {
        // Later checks, in the next onCreate or buildArticleBody, read this flag; ad objects
        // already created in this screen are left as they are.
        PreferenceStore.getInstance().setAdsFree(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing extra is stored, but the super call still yields a non-null bundle on
        // recreation, which keeps onCreate from re-sending the popular-article request.
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows only when an ad is loaded and the shared counter is even. The counter rises on every
     * exit with a loaded ad, so every second one shows it. Returning true tells callers to skip
     * their own navigation.
     */
    private boolean maybeShowInterstitial() {
        // Post-increment with a loaded ad: count 0 shows the ad and becomes 1, count 1 skips and
        // becomes 2, count 2 shows again. Short-circuiting leaves the counter untouched when no ad
        // exists or none is loaded.
        if (interstitialAd != null && interstitialAd.isLoaded() && adShowCount++ % 2 == 0) {
            // Show the ad if it's ready.
            interstitialAd.show();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag matches the one showFragment uses, so a visible fallback web fragment takes the
        // back press: it is removed and the activity stays open, with no prompt or ad.
        Fragment existingFallbackFragment = fragmentManager.findFragmentByTag("WebviewFallbackFragment_tag");
        if (existingFallbackFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(existingFallbackFragment);
            transaction.commit();
        }
        else {
            // Short-circuit order: if the prompt shows, the ad is not tried and its counter does
            // not move; only when neither claims the press does the activity finish.
            if (!backPressHandler.checkAndShow() && !maybeShowInterstitial() )
                super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_article, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean success = true;
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Same gates as onBackPressed, but it ends in up navigation, and the fallback fragment
            // is not checked here.
            if (!backPressHandler.checkAndShow() && !maybeShowInterstitial())
                NavigationHelper.navigateUp(ArticleActivity.this);
        } else if (id == R.id.action_save_article) {
            saveArticle();
        } else if (id == R.id.action_share_article) {
            shareArticle();
        } else {
            success = super.onOptionsItemSelected(item);
        }

        return success;
    }

    /**
     * Shares only the article URL as plain text through a chooser, then records the share in both
     * Google Analytics and ArticleAnalytics; article must be non-null.
     */
    private void shareArticle() {
        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Let's Play DIY!");
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, article.getUrl());
        sendIntent.putExtra(android.content.Intent.EXTRA_TITLE, "Let's Play DIY!");
        startActivity(Intent.createChooser(sendIntent, "Share via"));
        Tracker t = LetsPlayDiyApplication.getInstance().getTracker();
        // Build and send an Event.
        t.send(new HitBuilders.EventBuilder().setCategory("Button").setAction("Click").setLabel("Share Article").build());

        ArticleAnalytics.trackArticleAction(article.getTitle());
    }

    /**
     * A user id of 0 counts as logged out and opens LoginActivity for result with request code 1;
     * onActivityResult calls this method again when login returns RESULT_OK.
     */
    public void saveArticle() {
        if (User.getInstance().getUserId() != 0) {
            progressDialog2.show();

            AuthenticatedJsonPostRequest request = RequestFactory.getInstance().saveUserArticle(article.getArticleId(),
                    new SaveResponseListener(ArticleActivity.this),
                    new ArticleSaveErrorListener(ArticleActivity.this));
            LetsPlayDiyApplication.getInstance().getRequestQueue().add(request);
            Tracker t = ((LetsPlayDiyApplication) this.getApplication()).getTracker();
            // Build and send an Event.
            t.send(new HitBuilders.EventBuilder().setCategory("Button").setAction("Click").setLabel("Save Article").build());

            ArticleAnalytics.trackArticleSavedDetail(article.getTitle());
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Does nothing for a null article. The title is set only when it is non-empty and the action
     * bar exists. An empty thumbnail URL removes the header image from layout with GONE instead of
     * showing a placeholder. Each call starts a fresh header image load.
     */
    private void bindArticleViews() {

        if (article != null) {
            String title = article.getTitle();
            if (!TextUtils.isEmpty(title) && getSupportActionBar() != null) {
                toolbarTitle.setText(title);
                collapsedTitle.setText(title);
            }

            String imageUrl = article.getThumbnailUrl();
            if (TextUtils.isEmpty(imageUrl)) {
                articleImage.setVisibility(View.GONE);
            } else {
                articleImage.setVisibility(View.VISIBLE);
                ArticleImageLoader.with(this)
                        .load(imageUrl)
                        .placeholder(R.drawable.article_placeholder)
                        .error(R.drawable.article_placeholder)
                        .into(imageCallback);
            }
        }
    }

    /**
     * Appends and never clears: each call adds views to contentContainer after any already there.
     * The parser splits the HTML into text blocks, each followed by the attachment at the same
     * index, then adds the remaining body HTML as a final text view. Example: two blocks give
     * text, ad, image, text, image, body.
     */
    public void buildArticleBody() {
        String htmlBody = article == null ? null : article.getContent();
        boolean adAdded = false;

        ArticleParser parser = new ArticleParser(htmlBody);

        List<String> textBlocks = parser.getTextBlocks();
        List<String> attachmentUrls = parser.getAttachmentUrls();

        for (int i = 0; i < textBlocks.size(); ++i) {

            TextView textView = createTextView(textBlocks.get(i));
            contentContainer.addView(textView);

            // A single native ad goes after the first text block
            if (!PreferenceStore.getInstance().isAdsFree() && !adAdded) {
                addNativeAd(contentContainer);
                adAdded = true;
            }

            ImageView imageView = createImageView(attachmentUrls.get(i));
            contentContainer.addView(imageView);
        }


        TextView textView = createTextView(parser.getBodyHtml());
        contentContainer.addView(textView);

        directionsUrl = parser.getPrimaryUrl();
        // A primary URL shows the directions link and hands the URL to openDirections.
        if(TextUtils.isEmpty(directionsUrl))
            directionsView.setVisibility(View.GONE);
        else {
            directionsView.setVisibility(View.VISIBLE);

            openDirections();
        }
    }

    /**
     * Inflated with attachToRoot false so the view gets layout params for the container without
     * being attached, then added once loading has started; video starts muted, and video lifecycle
     * and load results go to the listener objects.
     */
    private void addNativeAd(ViewGroup container) {
        final NativeExpressAdView adView =
                (NativeExpressAdView) getLayoutInflater().inflate(R.layout.view_native_ad_article_activity, container, false);

        // Set its video options.
        adView.setVideoOptions(new VideoOptions.Builder()
                .setStartMuted(true)
                .build());

        // The VideoController can be used to get lifecycle events and info about an ad's video
        // asset.
        VideoController mVideoController = adView.getVideoController();
        mVideoController.setVideoLifecycleCallbacks(new VideoLifecycleListener(this));

        adView.setAdListener(new AdLoadListener(this, adView, mVideoController));

        // Load the NativeExpressAdView.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        container.addView(adView);
    }

    /**
     * Every text view gets the same margins, horizontal on both sides and vertical on top only,
     * plus the article style and Roboto font. Null or empty HTML gives an empty view that still
     * takes its top margin; otherwise the HTML is rendered and LinkMovementMethod makes its links
     * tappable.
     */
    private TextView createTextView(String htmlText) {
        TextView tvBodyText = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int horizontalOffset = this.getResources().getDimensionPixelOffset(R.dimen.article_activity_text_horizontal_margin);
        int verticalOffset = this.getResources().getDimensionPixelOffset(R.dimen.article_activity_text_vertical_margin);
        params.setMargins(horizontalOffset, verticalOffset, horizontalOffset, 0);
        tvBodyText.setLayoutParams(params);
        tvBodyText.setTextAppearance(this, R.style.ArticleText);
        // Set after the text appearance so the Roboto font replaces any typeface the style
        // applied.
        tvBodyText.setTypeface(FontProvider.getRobotoTypeface());
        if (!TextUtils.isEmpty(htmlText)) {
            tvBodyText.setMovementMethod(LinkMovementMethod.getInstance());
            tvBodyText.setText(Html.fromHtml(htmlText));
        }
        return tvBodyText;
    }

    /**
     * Full-width image whose height follows its content, scaled down inside its bounds, with
     * adjustViewBounds keeping the aspect ratio. The URL is also stored as the view's tag.
     */
    private ImageView createImageView(String imageUrl) {

        ImageView imageView = new ImageView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);
        ArticleImageLoader.with(this).load(imageUrl).into(imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setAdjustViewBounds(true);
        imageView.setTag(imageUrl);
        imageView.setOnClickListener(new ArticleImageClickListener(this));
        return imageView;
    }

    /**
     * No field depends on the custom tabs connection, so both callbacks are empty.
     */
    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    private void openLink(String link) {

        // FragmentUrlFallback is passed for the case where custom tabs can't open the link.
        customTabsManager.launchUrl(this, link, new FragmentUrlFallback());
    }

    private void openDirections() {
        // Skips both an empty URL and a manager not yet created; it only hints at the URL and
        // opens nothing.
        if(!TextUtils.isEmpty(directionsUrl) && customTabsManager != null) {
            customTabsManager.mayLaunchUrl(Uri.parse(directionsUrl), null, null);
        }
    }

    @Override
    public void showFragment(Fragment newFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // No back-stack entry is added, which is why onBackPressed finds the fragment by this tag
        // and removes it by hand.
        transaction.add(android.R.id.content, newFragment, "WebviewFallbackFragment_tag");
        transaction.commit();
    }
}
