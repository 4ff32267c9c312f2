/*
 * Feeds a RecyclerView grid from the fragment's items list, which may mix CategoryResponse and
 * TagResponse entries. Each cell is inflated from the tag grid layout with a holder tied to the
 * fragment. It is then bound by setting its title and starting an image load, keyed on that title,
 * into the holder's imageCallback. The adapter keeps no data of its own: the count and every bind
 * read fragment.items directly, so replacing that list must be followed by notifyDataSetChanged.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.activity.categories.CategoriesTagsListFragment;
import com.fenvalin.letsplaydiy.model.CategoryResponse;
import com.fenvalin.letsplaydiy.model.TagResponse;

public class CategoryTagsAdapter extends RecyclerView.Adapter {
    final CategoriesTagsListFragment fragment;

    public CategoryTagsAdapter(CategoriesTagsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTagView((CategoryTagGridViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagView(parent, viewType);
    }

    public CategoryTagGridViewHolder createTagView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_category_tag_element_grid, parent, false);
        return new CategoryTagGridViewHolder(fragment, view);
    }

    public void bindTagView(CategoryTagGridViewHolder holder, int position) {
        // The position is stored as the view tag before any checks, so even a cell that is not
        // bound carries it.
        holder.itemView.setTag(position);
        // The guard skips binding for a negative position or an empty list; there is no
        // upper-bound check, so position must stay below items.size().
        if (position >= 0 && fragment.items.size() > 0) {
            String title;
            Object item = fragment.items.get(position);
            if (item instanceof CategoryResponse) {
                CategoryResponse response = (CategoryResponse) item;
                holder.nameTextView.setText(response.getTitle());
                title = response.getTitle();
            } else {
                TagResponse response = (TagResponse) item;
                holder.nameTextView.setText(response.getTitle());
                title = response.getTitle();
            }

            // A cell with a null or empty title gets no load and no placeholder, so it keeps
            // whatever image its view already showed.
            if (!TextUtils.isEmpty(title)) {
                ArticleImageLoader.with(fragment.getActivity())
                        .load(RequestFactory.getCategoryImageUrl(title))
                        .placeholder(R.drawable.article_placeholder)
                        .error(R.drawable.article_placeholder)
                        .into(holder.imageCallback);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items are inserted or removed ahead of
        // a row.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so no bind runs until the fragment has a list.
        return fragment.items == null ? 0 : fragment.items.size();
    }

}
