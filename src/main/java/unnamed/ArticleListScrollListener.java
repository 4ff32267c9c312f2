/*
 * Requests the next page of the article list when the endless-scroll base reports the end of the
 * list, unless the last reply set noResults.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;

class ArticleListScrollListener extends EndlessScrollListener {
    final ArticleListFragment fragment;

    ArticleListScrollListener(ArticleListFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page) {
        // The base class's page argument is not used; the page comes from the adapter's item count
        // instead.
        if (!this.fragment.noResults) {
            // pages hold 10 articles each
            // Example: 25 items gives 25 / 10 = 2, so page 3.
            this.fragment.loadPage(1 + this.fragment.adapter.getItemCount() / 10);
        }
    }
}
