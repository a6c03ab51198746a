/*
 * Shows server entries as rows with a start date and a server name. Before any row is bound, the
 * constructor reverses the caller's list and then changes its length.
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
import com.quavizo.qqs7.data.page_game_detail.DetailServerData;

import java.util.Collections;
import java.util.List;

public class DetailServerAdapter extends BaseRecycleViewAdapter<DetailServerData> {

    public DetailServerAdapter(Context context, List<DetailServerData> datas) {
        super(context, datas);

        if (datas != null) {
            // Collections.reverse works in place, so the caller's own list is reordered too; a
            // null list skips this step.
            Collections.reverse(datas);
        }

        // always show exactly three rows: pad with empty entries or keep the last three
        if (mDatas.size() == 1) {
            mDatas.add(new DetailServerData());
            mDatas.add(new DetailServerData());
        } else if (mDatas.size() == 2) {
            mDatas.add(new DetailServerData());
        } else if (mDatas.size() > 3) {
            // For six entries this keeps indices 3 to 5, a subList view over the list's last three
            // entries rather than a copy.
            datas = mDatas.subList(mDatas.size() - 3, mDatas.size());
        }
        mDatas = datas;
    }

    @Override
    protected void convert(final RecyclerView.ViewHolder holder, final DetailServerData server) {
        ViewHolder viewHolder = (ViewHolder) holder;
        TextView tvServer = (TextView) viewHolder.getView(R.id.tv_name);
        TextView tvDate = (TextView) viewHolder.getView(R.id.tv_data);
        ImageView ivIcon = (ImageView) viewHolder.getView(R.id.iv);
        viewHolder.getView(R.id.rl_data);
        // When begintime is null, neither text view is written for this row.
        if (server.getBegintime() != null) {
            String begintime = server.getBegintime();
            // begintime holds seconds: "1500000000" parses to 1500000000 and is passed on as
            // 1500000000000 ms to getKfbDateStr; a non-numeric string makes Long.parseLong throw
            // NumberFormatException.
            long beginL = Long.parseLong(begintime);
            String kfbDateStr = DateUtils.getKfbDateStr(beginL * 1000);
            tvDate.setText(kfbDateStr);
            tvServer.setText(server.getServername());
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_server_detail;
    }
}
