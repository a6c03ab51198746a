/*
 * Lists news titles, and a tap opens BtActiveActivity. The news id and title go along as the
 * "newsid" and "newsTitle" extras. The target screen therefore gets the title without loading it
 * again.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.bt.BtNewsInfo;
import com.quavizo.qqs7.ui.activity.BtActiveActivity;

import java.util.List;

public class BtNewsAdapter extends BaseRecycleViewAdapter<BtNewsInfo> {

    public BtNewsAdapter(Context context, List<BtNewsInfo> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, BtNewsInfo btNewsInfo) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The title is shown raw, without the ArticleVIPUtils processing that the activity lists
        // apply.
        viewHolder.setText(R.id.tv, btNewsInfo.getTitle());
        viewHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, BtActiveActivity.class);
            intent.putExtra("newsid", btNewsInfo.getId());
            intent.putExtra("newsTitle",btNewsInfo.getTitle());
            mContext.startActivity(intent);
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_bt_news;
    }
}
