/*
 * Binds game-ranking entries into main-page rows on BaseRecycleViewAdapter, with the same layout
 * and binding as MainFooterRlvAdapter, and opens the detail screen when a row is tapped.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.page_main.MainDataGameranking;
import com.quavizo.qqs7.ui.activity.GameDetailActivity;

import java.util.List;

public class MainRlvAdapter extends BaseRecycleViewAdapter<MainDataGameranking> {

    public MainRlvAdapter(Context context, List<MainDataGameranking> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_mian;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final MainDataGameranking gameRanking) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // The listener is set again on each bind, so a reused row opens the entry it now shows,
        // not the earlier one.
        holder.itemView.setOnClickListener((View v) -> detail(gameRanking));
        viewHolder.setText(R.id.game_name, gameRanking.getTitle());
        viewHolder.setText(R.id.game_online, gameRanking.getTitle2());
        viewHolder.setImgWithUrl(R.id.iv, gameRanking.getPic());
        viewHolder.setText(R.id.rebate, gameRanking.getJianjie());
    }

    private void detail(MainDataGameranking gameRanking) {
        Intent intent = new Intent(mContext, GameDetailActivity.class);
        // The url field is sent as the "game" extra and the title as "title" for
        // GameDetailActivity.
        intent.putExtra("game", gameRanking.getUrl());
        intent.putExtra("title", gameRanking.getTitle());
        mContext.startActivity(intent);
    }

}
