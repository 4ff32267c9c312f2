/*
 * Click handler for rows of the categories-or-tags list fragment. It finds the clicked item by the
 * position stored in the view's tag, logs an analytics event and opens the article list for that
 * category or tag.
 */
package unnamed;

import android.view.View;

import com.fenvalin.letsplaydiy.activity.article_list.CategoryListActivity;
import com.fenvalin.letsplaydiy.activity.categories.CategoriesTagsListFragment;
import com.fenvalin.letsplaydiy.model.CategoryResponse;
import com.fenvalin.letsplaydiy.model.TagResponse;

public class CategoryClickListener implements View.OnClickListener {
    final CategoriesTagsListFragment fragment;

    public CategoryClickListener(CategoriesTagsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // the view's tag holds its position in the list
        int position = (Integer) view.getTag();
        // Positions outside the current items are ignored, for example a row clicked after the
        // list was replaced by a shorter one.
        if (position >= 0 && position < this.fragment.items.size()) {
            Object item = this.fragment.items.get(position);
            if (item instanceof CategoryResponse) {
                CategoryResponse category = (CategoryResponse) item;
                ArticleAnalytics.trackCategoryOpened(category.getTitle());
                // The final true marks the title as a category; the tag branch passes false.
                CategoryListActivity.open(this.fragment.getActivity(), category.getTitle(), true);
            } else {
                TagResponse tag = (TagResponse) item;
                ArticleAnalytics.trackTagOpened(tag.getTitle());
                CategoryListActivity.open(this.fragment.getActivity(), tag.getTitle(), false);
            }
        }
    }
}
