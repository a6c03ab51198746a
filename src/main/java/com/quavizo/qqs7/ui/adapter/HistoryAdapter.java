/*
 * Shows search-history strings whose first character is a type marker and whose remaining
 * characters are the shown text. Tapping a row passes the full string, marker included, back to
 * the hosting SearchActivity.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.ui.activity.SearchActivity;

import java.util.List;

public class HistoryAdapter extends BaseRecycleViewAdapter<String> {
    public HistoryAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_search_history;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, String s) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The first character is a type marker; "*" marks a mobile web game entry
        if (s.substring(0, 1).equals("*")) {
            viewHolder.setText(R.id.tv_type,"手机页游");
            viewHolder.setVisibility(R.id.tv_type,View.VISIBLE);
        } else {
            viewHolder.setVisibility(R.id.tv_type,View.GONE);
        }
        // "*abc" shows "abc" with the type label, and "#abc" shows "abc" with the label hidden.
        viewHolder.setText(R.id.tv, s.substring(1, s.length()));
        viewHolder.itemView.setOnClickListener(view -> onHistoryClisk(s));
    }

    /**
     * The context is cast, so this adapter must be built with a SearchActivity as its context.
     */
    private void onHistoryClisk(String s){
        ((SearchActivity) mContext).onHistoryClick(s);
    }

}
