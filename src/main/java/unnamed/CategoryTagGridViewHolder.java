/*
 * RecyclerView view holder for one cell of the tag grid. It looks up the cell's name and photo
 * views once, gives the cell its own TagImageCallback built on this holder, and wires the cell to
 * the fragment's shared click listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.categories.CategoriesTagsListFragment;

/**
 * Holds one tag grid cell's views plus its own image target, so each image load is applied to that
 * cell.
 */
public class CategoryTagGridViewHolder extends RecyclerView.ViewHolder {
    final CategoriesTagsListFragment fragment;
    ImageTarget imageCallback;
    TextView nameTextView;
    ImageView photoImageView;
    View rootView;

    public CategoryTagGridViewHolder(CategoriesTagsListFragment fragment, View view) {
        super(view);
        // Each holder gets its own callback instance, so a finished load is tied to this holder
        // rather than to a shared target.
        this.imageCallback =  new TagImageCallback(this);

        this.fragment = fragment;
        this.nameTextView = (TextView) view.findViewById(R.id.nameTextView);
        this.photoImageView = (ImageView) view.findViewById(R.id.photoImageView);
        this.rootView = view;

        // Every cell shares the fragment's click listener; the adapter writes the bound position
        // into the view's tag on each bind.
        view.setOnClickListener(CategoriesTagsListFragment.getClickListener(fragment));
    }
}
