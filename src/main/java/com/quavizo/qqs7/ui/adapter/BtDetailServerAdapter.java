/*
 * Shows up to three game server entries in the item_rlv_server_detail layout. The constructor
 * reorders and resizes the list before any binding. Each bound row converts the server's begin
 * time from seconds to a formatted date string.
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
import com.quavizo.qqs7.data.bt.BtServerInfo;

import java.util.Collections;
import java.util.List;

public class BtDetailServerAdapter extends BaseRecycleViewAdapter<BtServerInfo> {


    public BtDetailServerAdapter(Context context, List<BtServerInfo> datas) {
        super(context, datas);
        // Reverses the caller's list in place, so the caller sees the new order too.
        if (datas != null){
            Collections.reverse(datas);
        }
        // One or two entries are padded with empty BtServerInfo objects to a total of three. Their
        // null begin time leaves the padded rows' text unset in convert.
        if (mDatas.size() == 1) {
            mDatas.add(new BtServerInfo());
            mDatas.add(new BtServerInfo());
        } else if (mDatas.size() == 2) {
            mDatas.add(new BtServerInfo());
        } else if (mDatas.size() > 3) {
            // For more than three entries, only the last three of the reversed order are kept, as
            // a subList view that is backed by the reversed list.
            datas = mDatas.subList(mDatas.size() - 3, mDatas.size());
        }
        // mDatas is replaced with datas. For more than three entries, datas now holds the
        // three-item sublist.
        mDatas = datas;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, BtServerInfo server) {
        ViewHolder viewHolder = (ViewHolder) holder;

        TextView tvServer = (TextView) viewHolder.getView(R.id.tv_name);
        TextView tvDate = (TextView) viewHolder.getView(R.id.tv_data);
        ImageView view = (ImageView) viewHolder.getView(R.id.iv);
        viewHolder.getView(R.id.rl_data);
        if (server.getBegintime() != null) {
            String begintime = server.getBegintime();
            // Begin time is stored in seconds and is multiplied by 1000 for milliseconds. For
            // example, "60" becomes 60000 before it reaches DateUtils.getKfbDateStr.
            long begin = Long.parseLong(begintime) * 1000;
            String kfbDateStr = DateUtils.getKfbDateStr(begin);
            tvDate.setText(kfbDateStr);
            tvServer.setText(server.getServername());
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_server_detail;
    }
}
