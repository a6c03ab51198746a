/*
 * GridView adapter for one page of buttons: setData replaces the list and refreshes the grid, and
 * getView leaves building and binding each cell to CrHolder.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavizo.qqs7.data.CrBtnEntity;
import com.quavizo.qqs7.ui.holder.CrHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页按钮的GridView适配器，每个按钮由CrHolder显示
 */
public class CrGvAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty so the grid shows nothing before setData. setData may store null, which
     * getCount reports as zero items.
     */
    private List<CrBtnEntity.ListBean> data = new ArrayList<>();

    public CrGvAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<CrBtnEntity.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public CrBtnEntity.ListBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new CrHolder is made only when there is no view to reuse; a reused view's holder is
        // taken from its tag, and in both cases the holder's content view is returned after
        // binding.
        CrHolder holder;
        if (convertView == null) {
            holder = new CrHolder(this);
        } else {
            holder = (CrHolder) convertView.getTag();
        }
        holder.setData(getItem(position), position);
        return holder.getContentView();
    }
}
