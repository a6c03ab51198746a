package com.quavizo.qqs7.ui.holder;

import android.util.Log;
import android.view.View;
import android.widget.ListView;

/**
 * Holds the content view of a list item.
 */
public abstract class BaseHolder<Data> {

    protected View contentView;
    protected Data data;

    /**
     * initView runs inside this constructor, before subclass field initializers. A subclass field
     * set in initView must therefore have no initializer, or the initializer would overwrite it.
     */
    public BaseHolder() {
        contentView = initView();
        // bind this holder to its view
        contentView.setTag(this);
    }

    // set the item data on the views
    public void setData(Data data, int position) {
        // Exceptions from refreshView are caught and logged, so setData never throws to the
        // adapter.
        try {
            this.data = data;
            refreshView(data, position);
        } catch (Exception e) {
            Log.e("BaseHolder报错了~", e.toString());
        }
    }

    // set the item data on the views, with the owning ListView
    public void setData2(Data data, int position, ListView listView) {
        try {
            this.data = data;
            refreshView2(data, position, listView);
        } catch (Exception e) {
            System.out.println("报错了~~~" + e);
        }
    }

    // refresh the views with the owning ListView
    public void refreshView2(Data data, int position, ListView listView) {
    }


    // refresh the views, implemented by subclasses
    protected abstract void refreshView(Data data, int position);

    public View getContentView() {
        return contentView;
    }

    // inflate and return the content view
    protected abstract View initView();


}
