/*
 * Negative-button handler for the add-article dialog that closes the dialog fragment without
 * sending or tracking anything.
 */
package unnamed;

import android.content.DialogInterface;

class AddArticleCancelListener implements DialogInterface.OnClickListener {
    final AddArticleDialogFragment fragment;

    AddArticleCancelListener(AddArticleDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismiss();
    }
}
