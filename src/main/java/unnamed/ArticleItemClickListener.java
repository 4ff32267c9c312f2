/*
 * Opens ArticleActivity for a tapped list row, reading the row's ArticleViewHolder from the
 * clicked view's tag and passing its article as the "article_model" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvalin.letsplaydiy.activity.article.ArticleActivity;
import com.fenvalin.letsplaydiy.model.ArticleModel;

class ArticleItemClickListener implements View.OnClickListener {
    final ArticleListBaseFragment fragment;

    ArticleItemClickListener(ArticleListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Relies on ArticleViewHolder tagging its root view with itself; the article read here is
        // the one onBindViewHolder last attached.
        ArticleViewHolder holder = (ArticleViewHolder) v.getTag();
        // get article from the view holder tag
        ArticleModel articleModel = holder.article;
        // found item, start intent with item
        Intent intent = new Intent(fragment.getActivity(), ArticleActivity.class);
        intent.putExtra("article_model", articleModel);
        fragment.startActivity(intent);
    }
}
