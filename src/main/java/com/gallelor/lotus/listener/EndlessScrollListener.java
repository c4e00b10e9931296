/*
 * Pages an AbsListView: each onScroll call compares the list's size and scroll position with the
 * page count, the last seen total and a loading flag, and calls onLoadMore for the next page near
 * the end. loading starts true, so the first growth of the list counts as page 1 without a request
 * being made.
 */
package com.gallelor.lotus.listener;

import android.widget.AbsListView;

/**
 * Asks for the next page when the list scrolls within a few items of its end. After a request it
 * waits until the list has grown before asking again.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;

    /**
     * Returns true while the requested page is on its way.
     */
    public abstract boolean onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A list that shrinks starts paging again from page 0. When it is empty, the listener
        // waits for the first page as if a load were pending.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                loading = true;
            }
        }
        // Growth ends a pending load. Starting from previous 0, a total of 20 sets page 1 and
        // remembers 20.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
            currentPage++;
        }
        // With a threshold of 5 and a total of 20, a request fires once first + visible reaches
        // 15: first 10 and visible 6 give 21, so page 2 is asked for. If onLoadMore returns false,
        // the next scroll can ask again.
        if (!loading && firstVisibleItem + visibleItemCount + VISIBLE_THRESHOLD >= totalItemCount) {
            loading = onLoadMore(currentPage + 1, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
