/*
 * Binds H5 game entries into main-page rows. An entry with no game name becomes an extra entry
 * with a fixed icon and text that switches MainActivity to its H5 page. Every other entry shows
 * icon, name and an optional discount and opens H5GameInfoActivity for its game id.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.h5.H5Index;
import com.quavizo.qqs7.ui.activity.H5GameInfoActivity;
import com.quavizo.qqs7.ui.activity.MainActivity;
import com.quavizo.qqs7.util.RebateUtils;

import java.util.List;

public class MainH5Adapter extends BaseRecycleViewAdapter<H5Index.DataBean> {

    public MainH5Adapter(Context context, List<H5Index.DataBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_main_h5_list;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, H5Index.DataBean dataBean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null name selects the extra entry; mContext must be a MainActivity here or the cast in
        // the click listener throws ClassCastException.
        if (dataBean.getGamename() == null) {
            viewHolder.setImgWithResId(R.id.iv, R.mipmap.h5_more_icon);
            viewHolder.setText(R.id.tv, "更多精彩");
            viewHolder.setVisibility(R.id.tv_zk, View.GONE);
            viewHolder.itemView.setOnClickListener(v -> ((MainActivity) mContext).toH5Page());
        } else {
            viewHolder.setImgWithUrl(R.id.iv, dataBean.getGameicon());
            viewHolder.setText(R.id.tv, dataBean.getGamename());
            // RebateUtils turns the raw discount into display text; an empty result hides the
            // label with GONE.
            String discount = RebateUtils.getDiscountString(dataBean.getDiscount());
            if (discount.isEmpty()) {
                viewHolder.setVisibility(R.id.tv_zk, View.GONE);
            } else {
                viewHolder.setVisibility(R.id.tv_zk, View.VISIBLE);
                viewHolder.setText(R.id.tv_zk, discount);
            }
            // Both branches set the row click listener, so a reused row never keeps the other
            // branch's action.
            viewHolder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, H5GameInfoActivity.class);
                intent.putExtra("gameid", dataBean.getGameid());
                mContext.startActivity(intent);
            });
        }
    }
}
