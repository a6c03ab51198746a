/*
 * Ranked form of the H5 game list that reuses the download ranking row layout, filling rank
 * number, name, genre line, discount badge and icon. Its button routes logged-out users to the
 * login dialog activity. Otherwise it records the game in DBH5History and then opens H5WebActivity
 * with the id and name. The rows themselves get no click handler here.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.h5.H5GameList;
import com.quavizo.qqs7.db.DBH5History;
import com.quavizo.qqs7.db.H5HistoryBean;
import com.quavizo.qqs7.ui.activity.DialogLoginActivity;
import com.quavizo.qqs7.ui.activity.H5WebActivity;
import com.quavizo.qqs7.util.UserUtil;

import java.util.List;

public class H5GameRankAdapter extends BaseRecycleViewAdapter<H5GameList.DataBean.H5GamelistBean> {
    public H5GameRankAdapter(Context context, List<H5GameList.DataBean.H5GamelistBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_rank_game;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, H5GameList.DataBean.H5GamelistBean s) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Ranks start at 4, so position 0 shows "4" and position 9 shows "13".
        viewHolder.setText(R.id.tv_rank_num, "" + (holder.getLayoutPosition() + 4));
        viewHolder.setText(R.id.tv_game, s.getGamename());
        viewHolder.setTextWithHtml(R.id.tv_all, s.getGenre_name() + " | <font color=\"#fa5401\">手机页游</font>");
        // Only the exact string "10.00" hides the badge; "9.50" is shown as "9.50折".
        if (s.getDiscount().equals("10.00")) {
            viewHolder.setVisibility(R.id.tv_today, View.GONE);
        } else {
            viewHolder.setVisibility(R.id.tv_today, View.VISIBLE);
            viewHolder.setText(R.id.tv_today, s.getDiscount() + "折");
        }
        // The layout is shared with GameRankAdapter, which sets this same button to "下载游戏", so
        // each adapter sets the label itself.
        viewHolder.setText(R.id.btn_get, "开始游戏");
        viewHolder.setImgWithUrl(R.id.icon, s.getGameicon());
        viewHolder.setBtnLisener(R.id.btn_get, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserUtil.isLogin()) {
                    mContext.startActivity(new Intent(mContext, DialogLoginActivity.class));
                } else{

                    Intent intent = new Intent(mContext, H5WebActivity.class);
                    intent.putExtra("gameid", s.getGameid());
                    intent.putExtra("name", s.getGamename());
                    DBH5History.saveH5History(new H5HistoryBean(s.getGameid(), s.getGameicon(), s.getGamename(), s.getGame_des()));
                    mContext.startActivity(intent);
                }
            }
        });

    }

}
