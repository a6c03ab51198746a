/*
 * Binds game-ranking entries into main-page rows of a list built on FooterRefreshAdapter and opens
 * the detail screen when a row is tapped. convert sets the texts and image and a row click
 * listener that passes the same entry to detail.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavizo.mvplib.ui.adapter.FooterRefreshAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.page_main.MainDataGameranking;
import com.quavizo.qqs7.ui.activity.GameDetailActivity;

import java.util.List;

public class MainFooterRlvAdapter extends FooterRefreshAdapter<MainDataGameranking> {

    public MainFooterRlvAdapter(Context context, List<MainDataGameranking> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_mian;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final MainDataGameranking gameRanking) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // The listener is set on every bind, replacing the one from the row's previous item, so a
        // tap always opens the entry currently shown.
        holder.itemView.setOnClickListener((View v) -> detail(gameRanking));
        viewHolder.setText(R.id.game_name, gameRanking.getTitle());
        viewHolder.setText(R.id.game_online, gameRanking.getTitle2());
        viewHolder.setImgWithUrl(R.id.iv, gameRanking.getPic());
        viewHolder.setText(R.id.rebate, gameRanking.getJianjie());
    }

    private void detail(MainDataGameranking gameRanking) {
        Intent intent = new Intent(mContext, GameDetailActivity.class);
        // The entry's url field, not a game id, is passed as the "game" extra, alongside the title
        // under "title".
        intent.putExtra("game", gameRanking.getUrl());
        intent.putExtra("title", gameRanking.getTitle());
        mContext.startActivity(intent);
    }

}
