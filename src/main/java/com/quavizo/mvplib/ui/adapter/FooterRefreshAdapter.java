/*
 * Adds one extra row after the data rows; it shows a "加载更多" label and reports a click on it as a
 * load-more request. getItemCount, getItemViewType and onBindViewHolder all assume the footer sits
 * at position mDatas.size(). This keeps data rows at the positions the base adapter expects.
 */
package com.quavizo.mvplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavizo.mvplib.utils.DispayUtils;

import java.util.List;

/**
 * 带"加载更多"底部条目的适配器
 * <p>
 * The last row is a footer; clicking it reports {@link OnItemClickListener#onLoadItemClick()}.
 *
 * @param <T>
 */
public abstract class FooterRefreshAdapter<T> extends BaseRecycleViewAdapter<T> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    public FooterRefreshAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 data rows, positions 0 to 2 are items and position 3 is the footer.
        return position == mDatas.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            // Data rows get the base holder, including its item click handling.
            return super.onCreateViewHolder(parent, viewType);
        }
        TextView footer = new TextView(mContext);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setGravity(Gravity.CENTER);
        // 12dp of top and bottom padding, converted to pixels for the screen density.
        int padding = DispayUtils.dip2px(mContext, 12);
        footer.setPadding(0, padding, 0, padding);
        footer.setText("加载更多");
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onLoadItemClick();
                }
            }
        });
        return new ViewHolder(mContext, footer);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has no data, so the base bind is skipped for it. That bind calls
        // mDatas.get(position), which would throw at index mDatas.size().
        if (getItemViewType(position) == TYPE_ITEM) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Still 1 when the list is empty, so the footer shows on its own.
        return mDatas.size() + 1;
    }

}
