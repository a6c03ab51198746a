/*
 * Wraps one row view and offers setters that look up a child through getView, cast it to the
 * expected widget and fill it. Holders come either from create, which inflates a layout, or from
 * the constructor with a ready-made view, such as a footer. Because getView caches children by id,
 * rebinding a recycled row does not search the view tree again.
 */
package com.quavizo.mvplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavizo.mvplib.utils.glide.ImageLoader;

/**
 * 通用ViewHolder
 * <p>
 * Child views are looked up once by id and kept.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
    }

    public static ViewHolder create(Context context, int layoutId, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself, but parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    public View getmConvertView() {
        return mConvertView;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // An id that is not found is stored as null, so the lookup is repeated on every call
            // for it.
            mViews.put(viewId, view);
        }
        return view;
    }

    /**
     * The cast throws ClassCastException if the id does not belong to a TextView.
     */
    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    /**
     * Html.fromHtml turns the markup string into styled text before it is set.
     */
    public void setTextWithHtml(int viewId, String html) {
        ((TextView) getView(viewId)).setText(Html.fromHtml(html));
    }

    public void setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }

    public void setImgWithUrl(int viewId, String url) {
        ImageLoader.load(mContext, url, (ImageView) getView(viewId));
    }

    /**
     * @param type the same type as in {@link ImageLoader#load(Context, String, ImageView, int)}
     */
    public void setImgWithUrl(int viewId, String url, int type) {
        ImageLoader.load(mContext, url, (ImageView) getView(viewId), type);
    }

    public void setImgWithResId(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
    }

    /**
     * Replaces any click listener the child already had.
     */
    public void setBtnLisener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

}
