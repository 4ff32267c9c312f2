package com.fenvalin.letsplaydiy.activity.article;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.fenvalin.letsplaydiy.LetsPlayDiyApplication;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.BaseActivity;

import unnamed.ArticleImageDismissListener;
import unnamed.ArticleImageShareListener;

/**
 * Activity that displays an image
 */
public class ArticleImageActivity extends BaseActivity {

    /**
     * URL of the image to be displayed (available in the Intent that launched this Activity)
     */
    public String articleImage;
    private View shareButton;
    private WebView webView;

    /**
     * The {@link GoogleApiClient} is used for App Indexing.
     */
    private GoogleApiClient googleApiClient;

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_article_image);
        googleApiClient = new GoogleApiClient.Builder(ArticleImageActivity.this).addApi(AppIndex.API).build();
        Tracker t = ((LetsPlayDiyApplication) getApplication()).getTracker();
        t.setScreenName("ArticleImage");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // Reset first so that missing extras, or extras without "article_image", both lead to the
        // error dialog below.
        articleImage = null;

        // Get the article image URL from the intent that launched this activity
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            articleImage = extras.getString("article_image");
        }

        // If we got no URL, notify it and do nothing
        if (articleImage == null) {
            // No image is loaded in this case, but the share button further down is still wired.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage("Cannot find the requested image")
                    .setNeutralButton("Ok", new ArticleImageDismissListener(this))
                    .show();
        } else if (inState == null || webView == null) {
            // Otherwise, issue the request for image
            webView = (WebView) findViewById(R.id.contentWebView);
            // webView is still null on any new instance, so this branch runs whenever a URL was
            // found, including after recreation.
            webView.loadUrl(articleImage);

            WebSettings webSettings = webView.getSettings();
            webSettings.setBuiltInZoomControls(true);
            // Settings for responsive images in WebView
            WebSettings settings = webView.getSettings();
            // Wide viewport and overview mode together make the page open zoomed out to fit the
            // image to the screen width.
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
        }
        shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(new ArticleImageShareListener(this));
    }

    /**
     * Connects the client and starts the App Indexing view action
     */
    @Override
    public void onStart() {
        super.onStart();
        // The client must be connected before the view action is started with it.
        googleApiClient.connect();
        Uri websiteUrl = LetsPlayDiyApplication.websiteUri;
        Uri deepLink = LetsPlayDiyApplication.appUri;

        Action viewAction = Action.newAction(Action.TYPE_VIEW, "Let's Play DIY Article Image",
                websiteUrl, deepLink);
        // Call the App Indexing API view method
        AppIndex.AppIndexApi.start(googleApiClient, viewAction);
        // Paired with reportActivityStop in onStop.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        Uri websiteUrl = LetsPlayDiyApplication.websiteUri;
        Uri deepLink = LetsPlayDiyApplication.appUri;

        Action viewAction = Action.newAction(Action.TYPE_VIEW, "Let's Play DIY Article Image",
                websiteUrl, deepLink);
        // The view action has to be ended before the client is disconnected.
        AppIndex.AppIndexApi.end(googleApiClient, viewAction);
        googleApiClient.disconnect();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // webView stays null when no image URL was supplied, so there is no state to save or
        // restore then.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate has already issued loadUrl, so the restored state replaces that
        // load.
        if (webView != null) {
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu_article_image; this adds items to the action bar if present.
        getMenuInflater().inflate(R.menu.menu_article_image, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow behaves exactly like Back.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
