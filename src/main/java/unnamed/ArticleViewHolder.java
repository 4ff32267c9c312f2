/*
 * Holds one article row's views and the article currently bound to it, and wires the row and its
 * category, save and share buttons to the fragment's shared listeners. Each listener finds this
 * holder again through the view tags set here. It then reads the article field, which
 * onBindViewHolder replaces on every bind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalin.letsplaydiy.R;
import com.fenvalin.letsplaydiy.model.ArticleModel;
import com.fenvalin.letsplaydiy.view.AppIconTextView;

/**
 * Used as holder in RecyclerView for item rows listed
 */
public class ArticleViewHolder extends RecyclerView.ViewHolder {
    View bottomBar;
    TextView titleView;
    ImageView imageView;
    TextView introView;

    AppIconTextView categoriesButton;
    AppIconTextView saveButton;
    AppIconTextView shareButton;
    /**
     * Null until the adapter first binds this holder.
     */
    ArticleModel article;
    ImageTarget imageCallback;
    final ArticleListBaseFragment fragment;

    public ArticleViewHolder(ArticleListBaseFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        // One image callback is created per holder and reused across rebinds, so every load for
        // this row targets the same object.
        this.imageCallback = new ArticleItemImageCallback(this);

        // get views
        bottomBar = view.findViewById(R.id.bottom_bar_container);
        titleView = (TextView) view.findViewById(R.id.articleTitleTextView);
        imageView = (ImageView) view.findViewById(R.id.articleImageView);
        introView = (TextView) view.findViewById(R.id.articleIntroTextView);
        categoriesButton = (AppIconTextView) view.findViewById(R.id.categoriesTagsButton);
        categoriesButton.setOnClickListener(fragment.categoryTagsListener);
        saveButton = (AppIconTextView) view.findViewById(R.id.saveArticleButton);
        saveButton.setOnClickListener(fragment.saveListener);
        shareButton = (AppIconTextView) view.findViewById(R.id.shareArticleButton);
        shareButton.setOnClickListener(fragment.shareListener);
        // attach view holder tags to views
        imageView.setTag(imageCallback);
        view.setOnClickListener(fragment.itemClickListener);
        view.setTag(this);
        categoriesButton.setTag(this);
        saveButton.setTag(this);
        shareButton.setTag(this);
    }
}
