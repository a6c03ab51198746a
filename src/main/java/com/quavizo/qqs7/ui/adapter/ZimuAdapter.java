/*
 * Shows a fixed list of letter filters from the type_zm string array, disabling the item that
 * equals selectedStr, which starts as 全部.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;

import java.util.ArrayList;
import java.util.List;

public class ZimuAdapter extends BaseRecycleViewAdapter<String>{

    private  String selectedStr = "全部";
    
    public ZimuAdapter(Context context, List<String> datas) {
        super(context, datas);
        String [] data = context.getResources().getStringArray(R.array.type_zm);
        // The passed list is ignored: mDatas is replaced with a new list filled from the resource
        // array, in the array's order.
        mDatas = new ArrayList<>();
        for (String aData : data) {
            mDatas.add(aData);
        }
    }

    /**
     * Takes effect on the next bind of each row.
     */
    public void setSelectedStr(String selectedStr) {
        this.selectedStr = selectedStr;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, String s) {
        ViewHolder viewHolder = (ViewHolder) holder;
        TextView tv = (TextView) viewHolder.getView(R.id.tv_zm);
        tv.setText(s);
        // If no array entry equals selectedStr, every item stays enabled.
        if (s.equals(selectedStr)){
            tv.setEnabled(false);
        }else {
            tv.setEnabled(true);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_zimu;
    }
}
