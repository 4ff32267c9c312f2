/*
 * ListView adapter for the categories-and-tags dialog. It reads the dialog's mixed items list and
 * draws three row kinds from one layout: string section headers with the icon hidden, categories
 * with an icon picked from the title, and tags with a fixed tags icon. Rows are recycled through a
 * view holder kept in each view's tag.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.model.CategoryResponse;
import com.fenvalin.letsplaydiy.model.TagResponse;
import com.fenvalin.letsplaydiy.view.AppIconTextView;

class CategoryTagAdapter extends BaseAdapter {
    final CategoriesTagsDialog dialog;
    /**
     * Reassigned on every getView call to the current row's holder. setIcon reads this field, so
     * it must only run after the field is set for that row.
     */
    CategoryTagViewHolder holder;

    CategoryTagAdapter(CategoriesTagsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // A null items list counts as empty.
        return this.dialog.items == null ? 0 : this.dialog.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end return null instead of throwing.
        return (this.dialog.items == null || this.dialog.items.size() <= position) ? null : this.dialog.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A new row caches its two views in a holder stored as the view's tag. A recycled row gets
        // the holder back from the tag.
        if (convertView == null) {
            view = View.inflate(this.dialog.getActivity(), R.layout.view_category_tag_element_list, null);
            this.holder = new CategoryTagViewHolder();
            this.holder.nameView = ((TextView) view.findViewById(R.id.nameTextView));
            this.holder.iconView = ((AppIconTextView) view.findViewById(R.id.photoImageView));
            view.setTag(this.holder);
        } else {
            view = convertView;
            this.holder = (CategoryTagViewHolder) view.getTag();
        }
        Object item = this.dialog.items.get(position);
        // plain strings are the section headers
        if (item instanceof String) {
            this.holder.nameView.setText((String) item);
            // Headers hide the icon. The category and tag branches below set it visible again,
            // because a recycled header row may arrive with the icon hidden.
            this.holder.iconView.setVisibility(View.GONE);
            return view;
        }
        if (item instanceof CategoryResponse) {
            CategoryResponse category = (CategoryResponse) item;
            this.holder.nameView.setText(category.getTitle());
            setIcon(category);

            this.holder.iconView.setVisibility(View.VISIBLE);
        } else {
            TagResponse tag = (TagResponse) item;
            this.holder.nameView.setText(tag.getTitle());
            // Every tag row gets the same tags icon.
            this.holder.iconView.setTextFontIcon(this.dialog.getResources().getString(R.string.icon_tags));
            this.holder.iconView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * The title is matched ignoring case, the first match wins, and any other title falls back to
     * the lightbulb icon. For example, "gifts" gets the gift icon and "Crafts" the lightbulb.
     * Titles with an apostrophe must use the same typographic apostrophe to match.
     */
    private void setIcon(CategoryResponse category) {
        if (category.getTitle().equalsIgnoreCase("Gifts")) {
            this.holder.iconView.setTextFontIcon(this.dialog.getResources().getString(R.string.icon_gift));
        } else if (category.getTitle().equalsIgnoreCase("Christmas")) {
            this.holder.iconView.setTextFontIcon(this.dialog.getResources().getString(R.string.icon_tree_1));
        } else if (category.getTitle().equalsIgnoreCase("New Year’s Eve")) {
            this.holder.iconView.setTextFontIcon(this.dialog.getResources().getString(R.string.icon_glass));
        } else if (category.getTitle().equalsIgnoreCase("Valentine’s Day")) {
            this.holder.iconView.setTextFontIcon(this.dialog.getResources().getString(R.string.icon_heart));
        } else if (category.getTitle().equalsIgnoreCase("10 ways to")) {
            this.holder.iconView.setTextFontIcon(this.dialog.getResources().getString(R.string.icon_sort_numeric));
        } else if (category.getTitle().equalsIgnoreCase("Accesories")) {
            this.holder.iconView.setTextFontIcon(this.dialog.getResources().getString(R.string.icon_clock));
        } else if (category.getTitle().equalsIgnoreCase("Amateur art")) {
            this.holder.iconView.setTextFontIcon(this.dialog.getResources().getString(R.string.icon_art_gallery));
        } else if (category.getTitle().equalsIgnoreCase("Decor")) {
            this.holder.iconView.setTextFontIcon(this.dialog.getResources().getString(R.string.icon_garden));
        } else if (category.getTitle().equalsIgnoreCase("ECO Friendly")) {
            this.holder.iconView.setTextFontIcon(this.dialog.getResources().getString(R.string.icon_globe));
        } else if (category.getTitle().equalsIgnoreCase("Fashion")) {
            this.holder.iconView.setTextFontIcon(this.dialog.getResources().getString(R.string.icon_t_shirt));
        } else if (category.getTitle().equalsIgnoreCase("Furniture")) {
            this.holder.iconView.setTextFontIcon(this.dialog.getResources().getString(R.string.icon_lodging));
        } else if (category.getTitle().equalsIgnoreCase("Upcycling")) {
            this.holder.iconView.setTextFontIcon(this.dialog.getResources().getString(R.string.icon_diamond));
        } else {
            this.holder.iconView.setTextFontIcon(this.dialog.getResources().getString(R.string.icon_lightbulb));
        }
    }
}
