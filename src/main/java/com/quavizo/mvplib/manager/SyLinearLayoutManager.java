package com.quavizo.mvplib.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌套在滚动父布局中的LinearLayoutManager
 * <p>
 * The list never scrolls vertically itself: it is measured to its full height and the scrolling
 * parent scrolls it. Horizontal lists keep their own scrolling.
 */
public class SyLinearLayoutManager extends LinearLayoutManager {

    public SyLinearLayoutManager(Context context) {
        super(context);
    }

    public SyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

}
