/*
 * Lists H5 games as rows with icon, name, a genre line tagged 手机页游, description and discount.
 * Tapping a row opens H5GameInfoActivity with the game id. The play button checks login first:
 * logged-out users go to the login dialog activity, and logged-in users get an entry written
 * through DBH5History before H5WebActivity opens with the id and name.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.h5.H5GameList;
import com.quavizo.qqs7.db.DBH5History;
import com.quavizo.qqs7.db.H5HistoryBean;
import com.quavizo.qqs7.ui.activity.DialogLoginActivity;
import com.quavizo.qqs7.ui.activity.H5GameInfoActivity;
import com.quavizo.qqs7.ui.activity.H5WebActivity;
import com.quavizo.qqs7.util.UserUtil;

import java.util.List;

public class H5GameAdapter extends BaseRecycleViewAdapter<H5GameList.DataBean.H5GamelistBean> {
    public H5GameAdapter(Context context, List<H5GameList.DataBean.H5GamelistBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_h5;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, H5GameList.DataBean.H5GamelistBean s) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setImgWithUrl(R.id.iv, s.getGameicon());
        viewHolder.setText(R.id.tv_game_name, s.getGamename());
        viewHolder.setTextWithHtml(R.id.tv_type,s.getGenre_name()+" | <font color=\"#fb8405\">手机页游</font>");
        viewHolder.setText(R.id.tv_game_detail, s.getGame_des());
        TextView zkTv=(TextView)viewHolder.getView(R.id.tv_zhekou);
        // The discount is shown as given with 折 appended; unlike the rank adapters, "10.00" is not
        // hidden here.
        zkTv.setText(s.getDiscount() + "折");
        viewHolder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, H5GameInfoActivity.class);
            intent.putExtra("gameid", s.getGameid());
            mContext.startActivity(intent);
        });
        viewHolder.setBtnLisener(R.id.btn_play, view -> {
            if (!UserUtil.isLogin()) {
                mContext.startActivity(new Intent(mContext, DialogLoginActivity.class));
            } else {
                Intent intent = new Intent(mContext, H5WebActivity.class);
                intent.putExtra("gameid", s.getGameid());
                intent.putExtra("name", s.getGamename());
                // Only this logged-in play path records history; opening the info page from a row
                // tap records nothing.
                DBH5History.saveH5History(new H5HistoryBean(s.getGameid(), s.getGameicon(), s.getGamename(), s.getGame_des()));
                mContext.startActivity(intent);
            }
        });

    }
}
