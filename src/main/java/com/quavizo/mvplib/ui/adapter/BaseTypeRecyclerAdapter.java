/*
 * RecyclerView adapter that draws two kinds of rows from one list: an element whose getType() is
 * "item" becomes an item row, anything else a header row. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout ID stored by the constructor, and
 * onBindViewHolder hands the element to the subclass's convert. Only item rows get a click
 * handler, which finds the element by the holder's current adapter position.
 */
package com.quavizo.mvplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quavizo.mvplib.data.BaseTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有ITEM Type 的适配器
 *
 * @param <T>
 */
public abstract class BaseTypeRecyclerAdapter<T extends BaseTypeBean> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder.
     */
    public static int TYPE_ITEM = 1;
    public static int TYPE_HEADER = 2;

    protected Context mContext;
    protected int mLayoutId;
    protected int mHeaderId;
    protected List<T> mDatas;
    private OnItemClickListener<T> mOnItemClickListener;

    public void setmOnItemClickListener(OnItemClickListener<T> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public BaseTypeRecyclerAdapter(Context context, List<T> datas) {
        mContext = context;
        // These abstract getters run inside the superclass constructor, before any subclass field
        // is assigned, so their results must not depend on subclass fields.
        mHeaderId = getHeaderLayoutId();
        mLayoutId = getItemLayoutId();
        mDatas = datas;
    }

    protected abstract int getItemLayoutId();

    protected abstract int getHeaderLayoutId();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder viewHolder;
        // Header rows get no click listener; only item rows report clicks.
        if (viewType == TYPE_HEADER) {
            viewHolder = ViewHolder.create(mContext, mHeaderId, parent);
        } else {
            viewHolder = ViewHolder.create(mContext, mLayoutId, parent);
            setCommonListener(viewHolder);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: type "item" gives TYPE_ITEM, while "header" or a null type gives TYPE_HEADER;
        // calling equals on the literal keeps a null type from throwing.
        return "item".equals(mDatas.get(position).getType()) ? TYPE_ITEM : TYPE_HEADER;
    }

    private void setCommonListener(final ViewHolder viewHolder) {
        viewHolder.getmConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, not bind time, so it follows later
                    // inserts and removals; NO_POSITION, as for a removed holder, is ignored.
                    int position = getPosition(viewHolder);
                    if (position != RecyclerView.NO_POSITION)
                        mOnItemClickListener.onCommonItemClick(viewHolder, mDatas.get(position), position);
                }
            }
        });
    }

    protected abstract void convert(RecyclerView.ViewHolder viewHolder, T t);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    private int getPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * The list given to the constructor is cleared and refilled in place. No change notification
     * is sent here, so the caller must notify the adapter for rows to refresh.
     */
    public void setAll(ArrayList<T> list) {
        mDatas.clear();
        mDatas.addAll(list);
    }

}
