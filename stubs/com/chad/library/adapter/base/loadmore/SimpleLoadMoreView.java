package com.chad.library.adapter.base.loadmore;

/**
 * Stands in for SimpleLoadMoreView of BaseRecyclerViewAdapterHelper 2.x (not served): the
 * load-more row of a vertical list or grid.
 */
public class SimpleLoadMoreView extends LoadMoreView {
    @Override
    protected boolean isHorizontal() {
        return false;
    }
}
