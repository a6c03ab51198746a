/*
 * Binds H5 game rows with an icon, name, genre, description and discount. Tapping the row opens
 * the game's info screen. Tapping the play button needs a login; it records the game in local H5
 * history and then opens the web game screen.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class GameCenterH5LsitAdapter extends BaseRecycleViewAdapter<H5GameList.DataBean.H5GamelistBean> {
    public GameCenterH5LsitAdapter(Context context, List<H5GameList.DataBean.H5GamelistBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final H5GameList.DataBean.H5GamelistBean gameItem) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setImgWithUrl(R.id.iv, gameItem.getGameicon());
        viewHolder.setText(R.id.tv_name, gameItem.getGamename());

        StringBuilder sb = new StringBuilder();
        // Only the genre is added, so the type line always ends in " | " with nothing after it,
        // for example "Puzzle | ".
        sb.append(gameItem.getGenre_name()).append(" | ");

        viewHolder.setText(R.id.tv_type, sb.toString());
        viewHolder.setText(R.id.tv_des, gameItem.getGame_des());


        TextView zkTv = (TextView) viewHolder.getView(R.id.tv_zhekou);
        // A null discount and the exact string "10.00" both hide the label; any other value shows
        // as that value plus "折", for example "9.00折".
        if (gameItem.getDiscount() != null && !gameItem.getDiscount().equals("10.00")) {
            zkTv.setText(gameItem.getDiscount() + "折");
            zkTv.setVisibility(View.VISIBLE);
        }else{
            zkTv.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, H5GameInfoActivity.class);
            intent.putExtra("gameid", gameItem.getGameid());
            mContext.startActivity(intent);
        });

        viewHolder.setBtnLisener(R.id.tv_download, view -> {
            // Without a login the tap only opens the login dialog: no history is saved and the
            // game does not start.
            if (!UserUtil.isLogin()) {
                mContext.startActivity(new Intent(mContext, DialogLoginActivity.class));
            } else {

                H5HistoryBean historyBean = new H5HistoryBean(gameItem.getGameid(), gameItem.getGameicon(), gameItem.getGamename(), gameItem.getGame_des());
                // The history entry is written before the web screen is started, so it already
                // exists by the time that screen opens.
                DBH5History.saveH5History(historyBean);

                Intent intent = new Intent(mContext, H5WebActivity.class);

                // The web screen receives "gameid" and "name", while the info screen above
                // receives only "gameid".
                intent.putExtra("gameid", gameItem.getGameid());
                intent.putExtra("name", gameItem.getGamename());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_game_center_h5;
    }
}
