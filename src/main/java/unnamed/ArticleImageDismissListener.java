/*
 * Dialog button handler for ArticleImageActivity that dismisses the dialog first and then finishes
 * the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvalin.letsplaydiy.activity.article.ArticleImageActivity;

public class ArticleImageDismissListener implements DialogInterface.OnClickListener {
    final ArticleImageActivity activity;

    public ArticleImageDismissListener(ArticleImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
