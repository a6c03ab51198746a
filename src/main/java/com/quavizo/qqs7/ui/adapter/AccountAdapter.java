/*
 * Shows a list of plain strings in a RecyclerView, one row of the item_rlv_accounts layout per
 * string.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;

import java.util.List;

public class AccountAdapter extends BaseRecycleViewAdapter<String> {

    public AccountAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    /**
     * The base holder is cast to the library ViewHolder so the string can be written into the
     * row's tv view by id.
     */
    @Override
    protected void convert(RecyclerView.ViewHolder holder, String s) {
        ((ViewHolder) holder).setText(R.id.tv, s);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_accounts;
    }
}
