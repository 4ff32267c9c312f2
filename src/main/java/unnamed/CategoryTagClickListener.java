/*
 * Handles taps in the categories-and-tags dialog. It reports the tapped category or tag title to
 * the host listener and closes the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fenvalin.letsplaydiy.model.CategoryResponse;
import com.fenvalin.letsplaydiy.model.TagResponse;

class CategoryTagClickListener implements AdapterView.OnItemClickListener {
    final CategoriesTagsDialog dialog;

    CategoryTagClickListener(CategoriesTagsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the dialog's items by the tapped position, the same list and order the adapter
        // draws.
        Object item = this.dialog.items.get(position);
        if ((item instanceof CategoryResponse)) {
            CategoryResponse category = (CategoryResponse) item;
            this.dialog.listener.onCategoryOrTagSelected(category.getTitle(), true);
            this.dialog.dismiss();
        } else if ((item instanceof TagResponse)) {
            TagResponse tag = (TagResponse) item;
            this.dialog.listener.onCategoryOrTagSelected(tag.getTitle(), false);
            this.dialog.dismiss();
        }
    }
}
