/*
 * Save-button handler for a list row that puts the row's article into the fragment's article
 * field, which saveArticle reads now and again when it retries after a successful login.
 */
package unnamed;

import android.view.View;

import com.fenvalin.letsplaydiy.model.ArticleModel;

class SaveArticleClickListener implements View.OnClickListener {
    final ArticleListBaseFragment fragment;

    SaveArticleClickListener(ArticleListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ArticleViewHolder holder = (ArticleViewHolder) v.getTag();
        ArticleModel articleModel = holder.article;
        fragment.article = articleModel;
        fragment.saveArticle();
    }
}
