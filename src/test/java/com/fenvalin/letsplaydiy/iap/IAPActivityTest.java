/*
 * Checks that, when no licence key is configured, the article screen's remove-ads path cannot
 * reach in-app billing. It sets up an ArticleActivity from a minimal post, builds its billing
 * helper and starts the purchase. It expects no helper, an error alert and an unchanged ads-free
 * flag.
 */
package com.fenvalin.letsplaydiy.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;
import com.fenvalin.letsplaydiy.model.ArticleModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class IAPActivityTest {

    @Test
    public void withoutLicenceKeyRemoveAdsCannotBeReachedAndTheUserKeepsAds() throws Exception {
        // A minimal post JSON with id, type, url, title and content is enough to build the
        // ArticleModel the activity reads from its "article_model" extra.
        JSONObject post = new JSONObject().put("id", 101).put("type", "post")
                .put("url", "https://content.example/mason-jar-lanterns").put("title", "Mason Jar Lanterns")
                .put("content", "<p>Clean the labels off.</p>");
        Intent intent = new Intent().putExtra("article_model", new ArticleModel(post));
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();

        // Without a licence key the helper is left null, as the next assertion checks.
        activity.initIabHelper();
        assertNull(IAPActivity.getIabHelper(activity));
        // With no helper, the purchase attempt shows the cannot-reach alert instead of starting a
        // purchase.
        activity.launchRemoveAdsPurchase();
        assertEquals(activity.getString(R.string.cannot_reach_iap),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The ads-free preference must stay off after the failed attempt.
        assertFalse(PreferenceStore.getInstance().isAdsFree());
    }
}
