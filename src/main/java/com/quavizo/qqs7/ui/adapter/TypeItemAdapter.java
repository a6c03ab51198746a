/*
 * Shows interest categories as text items and marks the one whose name equals selectedStr by
 * disabling its TextView. The first category starts selected, and a caller changes the selection
 * with setSelectedStr.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.page_game.GameInterest_list;

import java.util.ArrayList;

public class TypeItemAdapter extends BaseRecycleViewAdapter<GameInterest_list> {

    private String selectedStr = "";

    public TypeItemAdapter(Context context, ArrayList<GameInterest_list> genre_list) {
        super(context, genre_list);
        // An empty list makes get(0) throw IndexOutOfBoundsException.
        selectedStr = genre_list.get(0).getInterest_name();
    }

    /**
     * Only stores the name; rows change once the caller makes the adapter rebind them.
     */
    public void setSelectedStr(String selectedStr) {
        this.selectedStr = selectedStr;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, GameInterest_list s) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setText(R.id.tv,s.getInterest_name());
        TextView tv = (TextView) viewHolder.getView(R.id.tv);
        tv.setText(s.getInterest_name());
        // Matching is by name, so two categories with the same name are both disabled.
        if (selectedStr.equals(s.getInterest_name())){
            tv.setEnabled(false);
        }else {
            tv.setEnabled(true);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_type_item;
    }
}
