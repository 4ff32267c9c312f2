/*
 * Shows a CategoriesTagsDialog for the row whose button was clicked, taking the holder from the
 * view tag and passing the bound article's categories and tags.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.fenvalin.letsplaydiy.model.ArticleModel;

class CategoryTagsClickListener implements View.OnClickListener {
    final ArticleListBaseFragment fragment;

    CategoryTagsClickListener(ArticleListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ArticleViewHolder holder = (ArticleViewHolder) v.getTag();
        // get article from the view holder tag
        ArticleModel articleModel = holder.article;
        // show categories and tags dialog for the item
        FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
        CategoriesTagsDialog dialog = CategoriesTagsDialog.newInstance(null,
                articleModel.getCategories(), articleModel.getTags());
        // The dialog is shown through the activity's support fragment manager under a fixed tag;
        // each click creates a new dialog instance.
        dialog.show(fm, "fragment_dialog_categtags");

    }
}
