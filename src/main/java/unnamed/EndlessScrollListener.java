/*
 * Requests further pages for a RecyclerView laid out by a LinearLayoutManager. On each scroll it
 * compares the item count with the count seen last. Once a new page has arrived and the first
 * visible position is within five items of the end, it calls the subclass's onLoadMore with the
 * next page number. The loading flag keeps it to one request per growth of the list.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public static String logTag = EndlessScrollListener.class.getSimpleName();
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    private int currentPage = 1;
    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        // loading starts true, so nothing fires until the adapter first reports more items than
        // before; the first load counts as page 1, so the first onLoadMore call gets page 2.
        if (loading) {
            if (totalItemCount > previousTotalItemCount) {
                loading = false;
                previousTotalItemCount = totalItemCount;
            }
        }

        // Example: with 40 items, 8 on screen and position 27 first visible, 40-8=32 and 27+5=32,
        // so 32 <= 32 and the next page is requested. If the list then never grows, loading stays
        // true and no further request is made.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page);
}
