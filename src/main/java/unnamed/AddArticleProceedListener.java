/*
 * Positive-button handler that launches the email request through the dialog fragment and only
 * then dismisses that fragment.
 */
package unnamed;

import android.content.DialogInterface;

class AddArticleProceedListener implements DialogInterface.OnClickListener {
    final AddArticleDialogFragment fragment;

    AddArticleProceedListener(AddArticleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.sendArticleRequestEmail();
        fragment.dismiss();
    }
}
