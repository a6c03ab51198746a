/*
 * Callback with one no-argument method for asking to load more data.
 */
package com.quavizo.mvplib.ui.adapter;

public interface LoadMoreListener {
    void loadMore();
}
