/*
 * Only onLoadMore must be implemented, since onRefresh defaults to doing nothing.
 */
package com.belnevex.hdb.view.xrecylerview;

/**
 * XRecyclerView 的下拉刷新和上拉加载回调
 */
public interface OnLoadMoreListener {

    /**
     * 下拉刷新；列表关闭了下拉刷新时不会调用
     */
    default void onRefresh() {
    }

    void onLoadMore();
}
