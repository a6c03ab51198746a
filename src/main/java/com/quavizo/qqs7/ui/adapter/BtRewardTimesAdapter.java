/*
 * Lists reward days, each with a formatted day and a yuan amount. A row tap reports its DaysBean
 * back to the hosting activity.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.bt.BtRecordTimes;
import com.quavizo.qqs7.ui.activity.BtRequestFuliActivity;
import com.quavizo.qqs7.util.DataStringUtils;

import java.util.List;

public class BtRewardTimesAdapter extends BaseRecycleViewAdapter<BtRecordTimes.DataBean.DaysBean> {

    public BtRewardTimesAdapter(Context context, List<BtRecordTimes.DataBean.DaysBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, BtRecordTimes.DataBean.DaysBean dataBean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The day is kept as an int and turned into display text by DataStringUtils.int2str before
        // binding.
        String day = DataStringUtils.int2str(dataBean.getDay());
        viewHolder.setText(R.id.tv_data, day);
        viewHolder.setText(R.id.tv_jine, "¥" + dataBean.getTotal());
        // The tap casts mContext to BtRequestFuliActivity, so the adapter must be built with that
        // activity as its context, or the tap throws a ClassCastException.
        viewHolder.itemView.setOnClickListener(v -> {
            ((BtRequestFuliActivity)mContext).onRewardTimeClick(dataBean);
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_bt_reward_times;
    }
}
