package com.chad.library.adapter.base.loadmore;

/**
 * Stands in for the load-more view of horizontal lists that the app imports from the
 * BaseRecyclerViewAdapterHelper 2.x package (not served): a narrow column at the end of the row.
 */
public class HorizontalLoadMoreView extends LoadMoreView {
    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
