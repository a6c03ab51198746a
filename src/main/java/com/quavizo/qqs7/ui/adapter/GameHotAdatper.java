/*
 * Fills hot-search rows with each game's platform name and nothing else; this adapter loads no
 * icon and sets no click handler.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.newgame.GameBean;

import java.util.List;

public class GameHotAdatper extends BaseRecycleViewAdapter<GameBean> {

    public GameHotAdatper(Context context, List<GameBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, GameBean gameBean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Only the tv view is written, so every other view in the layout keeps what the layout
        // defines.
        viewHolder.setText(R.id.tv, gameBean.getPlat_gamename());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_hot_search;
    }
}
