/*
 * Shares ArticleImageActivity's articleImage value as plain text through a system chooser, with a
 * fixed subject line.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvalin.letsplaydiy.activity.article.ArticleImageActivity;

public class ArticleImageShareListener implements View.OnClickListener {
    final ArticleImageActivity activity;

    public ArticleImageShareListener(ArticleImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // articleImage is sent as EXTRA_TEXT, so receiving apps get it as text, which matches the
        // text/plain type set below.
        shareIntent.putExtra(Intent.EXTRA_TEXT, activity.articleImage);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this image i found on www.craftsite.example");
        shareIntent.setType("text/plain");

        activity.startActivity(Intent.createChooser(shareIntent, "Share DIY image:"));
    }
}
