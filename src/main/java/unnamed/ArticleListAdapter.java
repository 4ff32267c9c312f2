/*
 * Feeds the article RecyclerView from a mixed list of ArticleModel and AdPlaceholder entries.
 * setItems stores the list, lets the fragment insert ad placeholders unless the app is ad-free,
 * and refreshes every row. View type 0 marks articles and type 1 marks anything else; these become
 * ArticleViewHolder or AdViewHolder rows. Binding fills in the article text, starts or cancels the
 * thumbnail load and attaches the article for the click listeners.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.model.ArticleModel;

import java.util.List;

public class ArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setItems runs, and getItemCount maps that to zero rows.
     */
    private List<Object> items;
    final ArticleListBaseFragment fragment;

    protected ArticleListAdapter(ArticleListBaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setItems(List<Object> items) {
        this.items = items;
        // for ads free app version show no ads
        if (!PreferenceStore.getInstance().isAdsFree()) {
            // Placeholders are inserted before notifyDataSetChanged so the refresh already counts
            // the extra rows; for example, ten articles become twelve items, with ads at positions
            // 2 and 7.
            fragment.insertAdItems(this.items);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof ArticleModel) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        switch (viewType) {
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_article_list_native_ad, parent, false);
                holder = new AdViewHolder(fragment, v);
                break;
            // The default branch also covers type 0, so any unexpected type gets an article row.
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_article_list_element, parent, false);
                holder = new ArticleViewHolder(fragment, v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch uses the item's class rather than the holder's, so it must stay in line with
        // getItemViewType for the cast below to hold.
        if (items.get(position) instanceof ArticleModel) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            ArticleModel articleItem = (ArticleModel) items.get(position);
            articleViewHolder.titleView.setText(articleItem.getTitle());
            articleViewHolder.introView.setText(Html.fromHtml(articleItem.getExcerpt()));
            // load item image if any specified
            if (articleItem.getThumbnailUrl() != null && articleItem.getThumbnailUrl().length() > 0) {
                ArticleImageLoader.with(fragment.getActivity())
                        .load(articleItem.getThumbnailUrl())
                        .placeholder(R.drawable.article_placeholder)
                        .error(R.drawable.article_placeholder)
                        .into(articleViewHolder.imageCallback);
            } else {
                // No picture: a recycled row drops the load, picture and colours of its last article.
                ArticleImageLoader.with(fragment.getActivity()).cancel(articleViewHolder.imageCallback);
                articleViewHolder.imageView.setImageDrawable(null);
                articleViewHolder.bottomBar.setBackgroundColor(fragment.getResources().getColor(R.color.article_list_bottom_bar_background));
                articleViewHolder.titleView.setTextColor(fragment.getResources().getColor(R.color.article_list_bottom_bar_text));
                articleViewHolder.saveButton.setTextColor(fragment.getResources().getColor(R.color.article_list_bottom_bar_text));
            }
            // attach item to holder
            articleViewHolder.article = articleItem;
        } else if (items.get(position) instanceof AdPlaceholder) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // A new AdRequest is built on every bind, so an ad row that scrolls back into view
            // requests its ad again.
            adViewHolder.adView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
