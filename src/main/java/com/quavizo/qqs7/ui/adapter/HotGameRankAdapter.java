/*
 * Binds ranked hot games into rank rows: a number derived from the row position, the game name,
 * the category with a fixed orange suffix, an optional discount and the icon. A get button hands
 * the entry's id, name, icon and package to DownloadUtils.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.page_rank.RankDataHot_ranking;
import com.quavizo.qqs7.util.DownloadUtils;

import java.util.List;

public class HotGameRankAdapter extends BaseRecycleViewAdapter<RankDataHot_ranking> {

    public HotGameRankAdapter(Context context, List<RankDataHot_ranking> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_rank_game;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final RankDataHot_ranking rankData) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Shown rank is layout position plus 4: position 0 reads "4" and position 6 reads "10".
        viewHolder.setText(R.id.tv_rank_num, "" + (holder.getLayoutPosition() + 4));
        viewHolder.setText(R.id.tv_game, rankData.getPlat_gamename());
        // Rendered as HTML so the text after the category name appears in the colour #fb8200.
        viewHolder.setTextWithHtml(R.id.tv_all, rankData.getName() + " | <font color=\"#fb8200\"> 手机页游</font>");
        // Only the exact string "10.00" hides the discount; "10" or "10.0" would still show, e.g.
        // as "10折".
        if (rankData.getRebate_rate().equals("10.00")) {
            viewHolder.setVisibility(R.id.tv_today, View.GONE);
        } else {
            viewHolder.setVisibility(R.id.tv_today, View.VISIBLE);
            viewHolder.setText(R.id.tv_today, rankData.getRebate_rate() + "折");
        }
        viewHolder.setImgWithUrl(R.id.icon, rankData.getPlat_gameicon());


        viewHolder.setBtnLisener(R.id.btn_get, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtils.startDown(mContext, rankData.getGameid(), rankData.getPlat_gamename(), rankData.getPlat_gameicon(), rankData.getPlat_packagename());
            }
        });
    }
}
