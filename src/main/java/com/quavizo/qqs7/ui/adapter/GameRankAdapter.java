/*
 * Binds ranked downloadable-game records into RecyclerView rows, filling each row's rank number,
 * game name, name-and-size line, rate badge and icon from the record. The base adapter inflates
 * the layout from getItemLayoutId and calls convert for each row. Tapping the row's button passes
 * the game's id, name, icon and package name to DownloadUtils.startDown.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.page_rank.RankDataDownload_ranking;
import com.quavizo.qqs7.util.DownloadUtils;

import java.util.List;

public class GameRankAdapter extends BaseRecycleViewAdapter<RankDataDownload_ranking> {
    public GameRankAdapter(Context context, List<RankDataDownload_ranking> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_rank_game;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, RankDataDownload_ranking s) {
        ViewHolder viewHolder=(ViewHolder)holder;
        // The shown rank is the layout position plus four, so position 0 reads "4" and position 2
        // reads "6".
        viewHolder.setText(R.id.tv_rank_num,""+(holder.getLayoutPosition()+4));
        viewHolder.setText(R.id.tv_game,s.getPlat_gamename());
        viewHolder.setText(R.id.tv_all,s.getName()+" | "+s.getF_size()+"MB");
        // Only the exact string "10.00" hides the badge; any other text, such as "10" or "8.50",
        // is shown with 折 appended.
        if (s.getRebate_rate().equals("10.00")) {
            viewHolder.setVisibility(R.id.tv_today,View.GONE);
        }else{
            viewHolder.setVisibility(R.id.tv_today,View.VISIBLE);
            viewHolder.setText(R.id.tv_today,s.getRebate_rate() + "折");
        }
        viewHolder.setText(R.id.btn_get,"下载游戏");
        viewHolder.setImgWithUrl(R.id.icon,s.getPlat_gameicon());
        viewHolder.setBtnLisener(R.id.btn_get, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtils.startDown(mContext,s.getGameid(),s.getPlat_gamename(),s.getPlat_gameicon(),s.getPlat_packagename());
            }
        });

    }
}
