package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.bt.BtGameBean;
import com.quavizo.qqs7.ui.activity.BTGameDetailActivity;

import java.util.List;

/**
 * Lists games with an icon, name, genre and size line, description and an optional badge. Tapping
 * a row opens BTGameDetailActivity. The game's id is passed as the "gameid" extra.
 */
public class BtGameAdapter extends BaseRecycleViewAdapter<BtGameBean> {

    public BtGameAdapter(Context context, List<BtGameBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, BtGameBean s) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setImgWithUrl(R.id.iv, s.getGameicon());
        viewHolder.setText(R.id.tv_name, s.getGamename());
        // Builds the type line from genre and size. A genre "RPG" with apksize "120" shows "RPG |
        // 120MB".
        viewHolder.setText(R.id.tv_type, s.getGenre_name() + " | " + s.getApksize() + "MB");
        viewHolder.setText(R.id.tv_des, s.getGamedes());
        // The tv_shoufa badge is visible only when is_index equals "1". Any other value hides it,
        // which keeps recycled rows from keeping a badge.
        viewHolder.setVisibility(R.id.tv_shoufa, s.getIs_index().equals("1") ? View.VISIBLE : View.GONE);
        // The click listener is set on every bind, so a recycled row opens the game it now shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, BTGameDetailActivity.class);
            intent.putExtra("gameid", s.getGameid());
            mContext.startActivity(intent);
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_bt_game_center;
    }
}
