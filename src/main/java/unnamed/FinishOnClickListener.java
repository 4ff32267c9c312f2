/*
 * Closes the given article activity when any dialog button is pressed, whichever button it was.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {

    final ArticleActivity activity;

    public FinishOnClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.finish();
    }

}
