/*
 * Opens the add-article dialog when the list fragment's button is clicked, showing a new
 * AddArticleDialogFragment through the hosting activity's support fragment manager.
 */
package unnamed;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

class AddArticleButtonListener implements View.OnClickListener {
    final ArticleListBaseFragment fragment;

    AddArticleButtonListener(ArticleListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogFragment dialog = new AddArticleDialogFragment();
        FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
        // The tag names this dialog instance inside the fragment manager.
        dialog.show(fm, "addNewArticleDialogFragment");
    }
}
