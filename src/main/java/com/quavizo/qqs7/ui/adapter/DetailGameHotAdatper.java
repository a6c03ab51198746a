/*
 * Fills rows of the detail_nogift_games layout with each game's icon, loaded from its URL, and its
 * platform name; this adapter sets no click handler on the rows.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.newgame.GameBean;

import java.util.List;

public class DetailGameHotAdatper extends BaseRecycleViewAdapter<GameBean> {

    public DetailGameHotAdatper(Context context, List<GameBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, GameBean gameBean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The icon URL goes straight to setImgWithUrl and the platform name to the tv text view,
        // with no checks on either value.
        viewHolder.setImgWithUrl(R.id.iv, gameBean.getPlat_gameicon());
        viewHolder.setText(R.id.tv, gameBean.getPlat_gamename());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.detail_nogift_games;
    }
}
