/*
 * Keeps a loading flag that onScrolled sets when it asks the listener for more and loadFinish
 * clears. As a result, scrolling starts at most one request at a time.
 */
package com.quavizo.mvplib.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 滑到底部时加载更多的RecyclerView
 * <p>
 * Asks its LoadMoreListener for more once the list is scrolled down to its end, then waits for
 * {@link #loadFinish(Object)} before asking again.
 */
public class LoadMoreRecycleView extends RecyclerView implements LoadFinishCallBack {

    private LoadMoreListener mLoadMoreListener;
    /**
     * True from a loadMore call until loadFinish. While it is true, further scrolling requests
     * nothing.
     */
    private boolean isLoading;

    public LoadMoreRecycleView(Context context) {
        super(context);
    }

    public LoadMoreRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only a downward scroll (dy > 0) that leaves the list unable to scroll further down
        // triggers a load. An upward scroll at the end does not.
        if (dy > 0 && !isLoading && mLoadMoreListener != null && !canScrollVertically(1)) {
            isLoading = true;
            mLoadMoreListener.loadMore();
        }
    }

    @Override
    public void loadFinish(Object o) {
        isLoading = false;
    }

}
