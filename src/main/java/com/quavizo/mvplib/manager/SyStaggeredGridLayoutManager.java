package com.quavizo.mvplib.manager;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 嵌套在滚动父布局中的StaggeredGridLayoutManager
 * <p>
 * Never scrolls vertically itself, so a vertical scrolling parent takes those gestures; a
 * horizontal grid keeps its sideways scrolling.
 */
public class SyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public SyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

}
