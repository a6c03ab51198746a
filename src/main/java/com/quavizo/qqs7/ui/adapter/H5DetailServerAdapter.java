/*
 * Shows up to three server entries on an H5 game's detail page, each with a server number and an
 * opening date. The constructor reverses the given list and fixes its length before any row is
 * bound, and convert formats each entry's time field.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.mvplib.utils.DateUtils;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.h5.H5GameInfo;

import java.util.Collections;
import java.util.List;

public class H5DetailServerAdapter extends BaseRecycleViewAdapter<H5GameInfo.DataBean.ServerBean> {
    public H5DetailServerAdapter(Context context, List<H5GameInfo.DataBean.ServerBean> datas) {
        super(context, datas);
        if (datas != null) {
            // The reversal changes the caller's own list in place, so the caller sees the new
            // order too.
            Collections.reverse(datas);
        }
        // Pad short lists with empty entries up to three, or keep only the last three
        if (mDatas.size() == 1) {
            mDatas.add(new H5GameInfo.DataBean.ServerBean());
            mDatas.add(new H5GameInfo.DataBean.ServerBean());
        } else if (mDatas.size() == 2) {
            mDatas.add(new H5GameInfo.DataBean.ServerBean());
        } else if (mDatas.size() > 3) {
            // With five entries this keeps indexes 2 to 4, which are the last three after the
            // reversal.
            datas = mDatas.subList(mDatas.size() - 3, mDatas.size());
        }
        mDatas=datas;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_server_detail;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, H5GameInfo.DataBean.ServerBean server) {
        ViewHolder viewHolder = (ViewHolder) holder;
        TextView tvServer = (TextView) viewHolder.getView(R.id.tv_name);
        TextView tvDate = (TextView) viewHolder.getView(R.id.tv_data);
        ImageView view = (ImageView) viewHolder.getView(R.id.iv);
        viewHolder.getView(R.id.rl_data);
        // Entries with no time get no text here, so the row keeps whatever its views already held.
        if (server.getTimes() != null) {
            String begintime = server.getTimes();
            // The time field is in seconds and is scaled to milliseconds for DateUtils, so "3600"
            // becomes 3,600,000.
            long begin = Long.parseLong(begintime) * 1000;
            String kfbDateStr = DateUtils.getKfbDateStr(begin);
            tvDate.setText(kfbDateStr);
            tvServer.setText(server.getServerid()+"服");
        }
    }
}
