package unnamed;

import android.view.View;

class AddArticleButtonListener implements View.OnClickListener {
    final ArticleListBaseFragment fragment;

    AddArticleButtonListener(ArticleListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is created on every click and shown on the host activity's support fragment
        // manager.
        BaseDialogFragment dialog = new AddArticleDialogFragment();
        SupportFragmentManager fm = fragment.getActivity().getSupportFragmentManager();
        dialog.show(fm, "addNewArticleDialogFragment");
    }
}
