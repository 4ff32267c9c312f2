/*
 * A single callback with no arguments; the implementer supplies all the context.
 */
package unnamed;

/**
 * Asked by LoadMoreListView for more rows when a scroll reaches its footer.
 */
public interface LoadMoreListener {

    void onLoadMore();
}
