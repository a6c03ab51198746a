/*
 * Lists reward records with game name, pay day and a signed total. The tv_detail button hands the
 * chosen record to BtRequestFuliRecordDetailActivity through Hawk storage instead of intent
 * extras.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.bt.BtRecord;
import com.quavizo.qqs7.ui.activity.BtRequestFuliRecordDetailActivity;

import java.util.List;

public class BtRecordAdapter extends BaseRecycleViewAdapter<BtRecord.DataBean> {

    public BtRecordAdapter(Context context, List<BtRecord.DataBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, BtRecord.DataBean bean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setText(R.id.tv_name, bean.getGamename());
        viewHolder.setText(R.id.tv_time, bean.getPayday());
        // A plus sign is prepended to the total, so "50" is shown as "+50".
        viewHolder.setText(R.id.tv_total, "+" + bean.getTotal());
        viewHolder.setBtnLisener(R.id.tv_detail, v -> {
            // The bean must be stored under "btrecoardbeankey" before the activity starts. A later
            // tap overwrites the value stored by an earlier one.
            Hawk.put("btrecoardbeankey",bean);
            mContext.startActivity(new Intent(mContext, BtRequestFuliRecordDetailActivity.class));
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_bt_record_list;
    }
}
