/*
 * Robolectric tests of the article screen against the local content server. Each test opens the
 * activity with an article read from the server, then checks the effects the app sends back, the
 * read count and the saved article, by querying the server again. AppHost.idleUntil waits out the
 * asynchronous requests, and shadows capture activity starts, menu clicks and dialogs. The server
 * and its data live for the whole JVM while app state is fresh for each test, so checks compare
 * against values read during the test rather than fixed numbers.
 */
package com.fenvalin.letsplaydiy.activity.article;

import static com.fenvalin.letsplaydiy.AppHost.openArticle;
import static com.fenvalin.letsplaydiy.AppHost.post;
import static com.fenvalin.letsplaydiy.AppHost.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalin.letsplaydiy.AppHost;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.drawer.NavigationDrawerActivity;
import com.fenvalin.letsplaydiy.activity.login.LoginActivity;
import com.fenvalin.letsplaydiy.model.ArticleModel;
import com.fenvalin.letsplaydiy.model.User;
import com.google.android.gms.ads.NativeExpressAdView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the class; if another class has already started the JVM's server, it is
        // reused.
        AppHost.startServer();
    }

    private static Intent sharedIntent(Activity activity) {
        // Sharing goes through a chooser, so the intent the user would pick is the chooser's
        // EXTRA_INTENT. getNextStartedActivity also takes it off the queue.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void showsServerArticleCountsReadAndOpensItsImage() throws Exception {
        // Read before the screen opens, because opening it adds one on the server. A fixed number
        // would break once another test has opened article 101.
        int readCount = post(101).getInt("read_count");
        String base = System.getProperty("letsplaydiy.server");
        ArticleActivity activity = openArticle(post(101));

        assertEquals("Mason Jar Lanterns", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // With the bar expanded the toolbar title is drawn transparent: only the bar's title shows.
        Transformation drawn = new Transformation();
        // Asking for the transformation at Long.MAX_VALUE gives the animation's end state, which
        // is the alpha the title keeps.
        activity.findViewById(R.id.toolbar_title).getAnimation().getTransformation(Long.MAX_VALUE, drawn);
        assertEquals(0f, drawn.getAlpha(), 0f);
        // Block, ad (hidden: no fill), image, block, image, the rest of the body.
        ViewGroup body = activity.findViewById(R.id.parentContainer);
        assertEquals(6, body.getChildCount());
        assertTrue(((TextView) body.getChildAt(0)).getText().toString().startsWith("Clean the labels"));
        assertTrue(body.getChildAt(1) instanceof NativeExpressAdView);
        assertEquals(View.GONE, body.getChildAt(1).getVisibility());
        // Picture views carry their image URL as the view tag, so the test can identify them
        // without loading bitmaps.
        assertEquals(base + "/images/mason-jar-lanterns-1.jpg", body.getChildAt(2).getTag());
        assertTrue(((TextView) body.getChildAt(3)).getText().toString().startsWith("Put a little sand"));
        assertEquals(base + "/images/mason-jar-lanterns-2.jpg", body.getChildAt(4).getTag());
        assertTrue(((TextView) body.getChildAt(5)).getText().toString().contains("Hang them"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_directions_text_view).getVisibility());
        // Each round reads the article from the server again until the single increment arrives.
        // The lambda wraps the checked exception because BooleanSupplier cannot throw one.
        assertTrue(AppHost.idleUntil(() -> {
            try {
                return post(101).getInt("read_count") == readCount + 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 10000));

        // Child 4 is the second picture; clicking it has to start ArticleImageActivity for that
        // same URL.
        body.getChildAt(4).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleImageActivity.class.getName(), image.getComponent().getClassName());
        // Robolectric only records started intents, so the test builds the image screen from the
        // intent itself.
        ArticleImageActivity imageActivity = Robolectric.buildActivity(ArticleImageActivity.class, image).setup().get();
        WebView webView = imageActivity.findViewById(R.id.contentWebView);
        assertEquals(base + "/images/mason-jar-lanterns-2.jpg", shadowOf(webView).getLastLoadedUrl());
        imageActivity.findViewById(R.id.share_button).performClick();
        assertEquals(base + "/images/mason-jar-lanterns-2.jpg", sharedIntent(imageActivity).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void attachmentsAtTheStartAndSideBySideAllBecomePictures() throws Exception {
        String base = System.getProperty("letsplaydiy.server");
        // The format arguments are the attachment number, the server base and the image number.
        String attachment = "<div id=\"attachment_%d\"><img src=\"%s/images/mason-jar-lanterns-%d.jpg\" /></div>";
        // Two attachment divs with nothing before them or between them, then one paragraph; each
        // picture still gets its own view.
        String content = String.format(attachment, 1, base, 1) + String.format(attachment, 2, base, 2) + "<p>The end.</p>";
        ViewGroup body = openArticle(post(101).put("content", content)).findViewById(R.id.parentContainer);
        // Empty block, ad, picture 1, empty block, picture 2, the rest.
        assertEquals(6, body.getChildCount());
        assertEquals(base + "/images/mason-jar-lanterns-1.jpg", body.getChildAt(2).getTag());
        assertEquals(base + "/images/mason-jar-lanterns-2.jpg", body.getChildAt(4).getTag());
        // trim keeps the check independent of whitespace left around the paragraph.
        assertEquals("The end.", ((TextView) body.getChildAt(5)).getText().toString().trim());
    }

    @Test
    public void fetchesArticleThatCameWithoutContent() throws Exception {
        // Blanking the content makes the screen request the full article itself.
        ArticleActivity activity = openArticle(post(104).put("content", ""));
        ViewGroup body = activity.findViewById(R.id.parentContainer);
        // Waits for the fetched article's views, which push the child count above two.
        assertTrue(AppHost.idleUntil(() -> body.getChildCount() > 2, 10000));
        // The empty first body stays on top of the fetched one.
        assertTrue(((TextView) body.getChildAt(1)).getText().toString().startsWith("Mix two cups"));
        // An ImageView at child 3 shows that the fetched body's picture was laid out as well.
        assertTrue(body.getChildAt(3) instanceof ImageView);
    }

    @Test
    public void saveAsksForLoginThenStoresTheArticle() throws Exception {
        // Logs the shared User out so saving starts logged out, whatever an earlier test left.
        User.getInstance().clear();
        ArticleActivity activity = openArticle(post(103));
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.action_save_article);
        // Saving while logged out starts LoginActivity for a result instead of saving.
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // The login is stored before the result arrives, as the login screen would do before
        // returning RESULT_OK; the screen then goes on with the save.
        AppHost.login();
        shadow.receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        assertTrue(AppHost.idleUntil(() -> "Article saved!".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Asks the server for the same account's saved articles.
        String saved = server("/mobil/userarticlescategorylock?email=" + AppHost.USER_EMAIL
                + "&password=" + AppHost.USER_PASSWORD);
        // The trailing comma in the match keeps an id such as 1030 from passing; the server's
        // answer doubles as the failure message.
        assertTrue(saved, saved.contains("\"id\":103,"));
    }

    @Test
    public void shareSendsTheArticleUrl() throws Exception {
        ArticleActivity activity = openArticle(post(102));
        shadowOf(activity).clickMenuItem(R.id.action_share_article);
        // The shared text has to be exactly the article's url field.
        assertEquals(post(102).getString("url"), sharedIntent(activity).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void directionsShowTheWebFallbackWhichBackCloses() throws Exception {
        ArticleActivity activity = openArticle(post(101));
        activity.findViewById(R.id.view_directions_text_view).performClick();
        // Idling lets the fragment transaction commit before the lookup.
        shadowOf(activity.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("WebviewFallbackFragment_tag");
        WebView webView = page.getView().findViewById(R.id.webView);
        String url = System.getProperty("letsplaydiy.server") + "/directions/mason-jar-lanterns";
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // A page that fails keeps its error shown when WebView then reports it finished.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Calls the client directly, as WebView would, because Robolectric's WebView loads nothing
        // and so cannot fail by itself.
        client.onReceivedError(webView, mainFrameRequest(url), new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        });
        client.onPageFinished(webView, url);
        // The error view has to survive the later onPageFinished.
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.errorView).getVisibility());

        // Back removes the fallback page first, so the activity stays open.
        activity.onBackPressed();
        shadowOf(activity.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WebviewFallbackFragment_tag"));
        assertFalse(activity.isFinishing());
    }

    /** The request for the page itself, as WebView hands it to its client. */
    private static WebResourceRequest mainFrameRequest(String url) {
        // isForMainFrame returns true so the error counts as the page's own failure rather than a
        // subresource's; the other methods return plain defaults.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }

    /** Presses back on a new visit; returns the rate dialog if it showed. */
    private static Dialog backOnNewVisit(ArticleActivity activity) {
        activity.onBackPressed();
        shadowOf(activity.getMainLooper()).idle();
        Fragment rate = activity.getSupportFragmentManager().findFragmentByTag("fragment_register");
        // The two outcomes exclude each other: either the rate dialog shows and the screen stays,
        // or there is no dialog and back finishes the screen.
        assertEquals(rate == null, activity.isFinishing());
        return rate == null ? null : ((android.support.v4.app.DialogFragment) rate).getDialog();
    }

    @Test
    public void fifthBackShowsRateDialogWhoseChoicesDoWhatTheySay() throws Exception {
        JSONObject post = post(103);
        // The first four visits each end with a back press and no dialog; the fifth back shows it.
        for (int i = 0; i < 4; i++) {
            assertNull(backOnNewVisit(openArticle(post)));
        }
        ArticleActivity activity = openArticle(post);
        // Later sends the user home and closes the screen.
        backOnNewVisit(activity).findViewById(R.id.button_later).performClick();
        assertEquals(NavigationDrawerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Right after Later the next back shows nothing, so the count has started again.
        assertNull(backOnNewVisit(openArticle(post)));

        // Setting the counter to 4 means the next back is the fifth and shows the dialog, without
        // four more visits.
        PreferenceStore.getInstance().getPreferences().edit().putInt("rate_app_condition_counter", 4).commit();
        activity = openArticle(post);
        backOnNewVisit(activity).findViewById(R.id.button_rate).performClick();
        // Rate starts an ACTION_VIEW intent and closes the screen.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
        // Rate turned the dialog off for good.
        PreferenceStore.getInstance().getPreferences().edit().putInt("rate_app_condition_counter", 4).commit();
        assertNull(backOnNewVisit(openArticle(post)));

        // Turns the dialog back on and restores the counter, so Never is tested from the same
        // state as Rate.
        PreferenceStore.getInstance().getPreferences().edit().putBoolean("show_rate_app", true)
                .putInt("rate_app_condition_counter", 4).commit();
        activity = openArticle(post);
        backOnNewVisit(activity).findViewById(R.id.button_never_show).performClick();
        assertEquals(NavigationDrawerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After Never, reaching the count again no longer brings the dialog back.
        PreferenceStore.getInstance().getPreferences().edit().putInt("rate_app_condition_counter", 4).commit();
        assertNull(backOnNewVisit(openArticle(post)));
    }

    @Test
    public void rateDialogShownWhenTheScreenIsRecreatedStillAnswers() throws Exception {
        // Counter set to 4 with the dialog switched on, so the first back shows it.
        PreferenceStore.getInstance().getPreferences().edit().putBoolean("show_rate_app", true)
                .putInt("rate_app_condition_counter", 4).commit();
        ActivityController<ArticleActivity> controller = Robolectric.buildActivity(ArticleActivity.class,
                new Intent().putExtra("article_model", new ArticleModel(post(103)))).setup();
        assertNotNull(backOnNewVisit(controller.get()));
        // recreate destroys and rebuilds the activity while the fragment manager restores the
        // dialog fragment; the test then checks that the restored dialog's Later still dismisses
        // it in the new activity.
        controller.recreate();
        shadowOf(controller.get().getMainLooper()).idle();
        android.support.v4.app.DialogFragment rate = (android.support.v4.app.DialogFragment)
                controller.get().getSupportFragmentManager().findFragmentByTag("fragment_register");
        rate.getDialog().findViewById(R.id.button_later).performClick();
        shadowOf(controller.get().getMainLooper()).idle();
        // Null after idling means the dismissal reached the new activity's fragment manager.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("fragment_register"));
    }

    @Test
    public void noArticleShowsErrorDialogWhoseOkCloses() {
        // Built without the article_model extra.
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        // Back can't put the dialog away and leave the screen without its article.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        // Still showing after back, so the dialog cannot be cancelled.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Only the neutral button closes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageScreenWithoutUrlShowsDialogAndCloses() {
        // Built without an image URL extra.
        ArticleImageActivity activity = Robolectric.buildActivity(ArticleImageActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
