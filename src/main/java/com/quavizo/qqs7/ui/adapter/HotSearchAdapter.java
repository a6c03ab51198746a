/*
 * Shows one hot-search row per DataBean, setting only the game name text.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.DataBean;
import com.quavizo.qqs7.ui.activity.GameDetailActivity;

import java.util.List;

public class HotSearchAdapter extends BaseRecycleViewAdapter<DataBean> {

    public HotSearchAdapter(Context context, List<DataBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final DataBean dataBean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Only the name is bound here; convert attaches no click handling to the row.
        viewHolder.setText(R.id.tv, dataBean.getPlat_gamename());
    }

    /**
     * Builds an intent for GameDetailActivity carrying the game id as the "game" extra and the
     * display name as "title", then starts it from the adapter's context, which must be able to
     * start activities.
     */
    private void detail(String gameid, String plat_gamename) {
        Intent intent = new Intent(mContext, GameDetailActivity.class);
        intent.putExtra("game", gameid);
        intent.putExtra("title", plat_gamename);
        mContext.startActivity(intent);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_hot_search;
    }
}
