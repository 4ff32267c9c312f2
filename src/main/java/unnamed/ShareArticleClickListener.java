/*
 * Share-button handler for a list row that reads the ArticleViewHolder from the clicked view's tag
 * and passes its bound article to the fragment's shareArticle, which sends the article URL through
 * a chooser.
 */
package unnamed;

import android.view.View;

import com.fenvalin.letsplaydiy.model.ArticleModel;

class ShareArticleClickListener implements View.OnClickListener {
    final ArticleListBaseFragment fragment;

    ShareArticleClickListener(ArticleListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ArticleViewHolder holder = (ArticleViewHolder) v.getTag();
        // get article from the view holder tag
        ArticleModel articleModel = holder.article;
        // found item
        fragment.shareArticle(articleModel);

    }
}
