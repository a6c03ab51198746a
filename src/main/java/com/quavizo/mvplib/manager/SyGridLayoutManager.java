package com.quavizo.mvplib.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 嵌套在滚动父布局中的GridLayoutManager
 * <p>
 * The grid never scrolls itself: it is measured to its full height and the scrolling parent
 * scrolls it.
 */
public class SyGridLayoutManager extends GridLayoutManager {

    public SyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

}
