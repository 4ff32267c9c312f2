/*
 * List view that asks a LoadMoreListener for more rows when the user scrolls to the end, showing a
 * progress bar in a footer meanwhile. It registers itself as its own scroll listener and forwards
 * each scroll callback to any listener set from outside. A load counts as finished once the item
 * count differs from the count seen when it started; that hides the bar and allows the next load.
 */
package com.fenvalin.letsplaydiy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fenvalin.letsplaydiy.R;

import unnamed.LoadMoreListener;

public class LoadMoreListView extends ListView implements OnScrollListener {

    private LayoutInflater inflater;
    private RelativeLayout footerView;
    private ProgressBar progressBar;
    private boolean loadingMore = false;
    /**
     * totalItemCount at the moment the current load started, compared in onScroll to notice that
     * rows arrived.
     */
    private int loadingItemCount;
    /**
     * Starts at 0, SCROLL_STATE_IDLE, until the first state change arrives.
     */
    private int scrollState;
    private OnScrollListener scrollListener;
    private LoadMoreListener loadMoreListener;

    public LoadMoreListView(Context context) {
        super(context);
        initViews(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = (RelativeLayout) inflater.inflate(R.layout.view_load_more_footer, this, false);
        progressBar = (ProgressBar) footerView.findViewById(R.id.load_more_progressBar);
        addFooterView(footerView);
        // Calls the superclass directly because the override below only stores an outside listener
        // and would not register this view.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (loadMoreListener != null) {
            // Rows have arrived since the last request, so that load is over.
            if (loadingMore && totalItemCount != loadingItemCount) {
                loadingMore = false;
                progressBar.setVisibility(View.GONE);
            }

            // totalItemCount includes the footer, so when every item fits on screen there is
            // nothing to scroll to and no load starts.
            if (visibleItemCount == totalItemCount) {
                progressBar.setVisibility(View.GONE);
                return;
            }

            // Example: 20 rows plus the footer give a total of 21. With firstVisibleItem 14 and 7
            // visible, 14 + 7 = 21 reaches the end.
            boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;

            // A load starts only while the user is scrolling or flinging, not on layout passes
            // with an idle state, and only one runs at a time. The flag then stays set until the
            // item count changes.
            if (!loadingMore && loadMore && scrollState != SCROLL_STATE_IDLE) {
                progressBar.setVisibility(View.VISIBLE);
                loadingMore = true;
                loadingItemCount = totalItemCount;
                loadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * When called directly, it notifies the listener without showing the bar or setting
     * loadingMore.
     */
    public void loadMore() {
        Log.d("LoadMoreListView", "onLoadMore");
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }
}
