/*
 * Binds game rows to the item_rlv_game_center layout with an icon, tag badge, launch note,
 * discount, name, a type and size line and a description. Only the download button responds to
 * taps, because this adapter sets no click handler on the row itself.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.newgame.GameBean;
import com.quavizo.qqs7.util.DownloadUtils;

import java.util.List;

public class GameListAdapter extends BaseRecycleViewAdapter<GameBean> {

    public GameListAdapter(Context context, List<GameBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final GameBean gameItem) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setImgWithUrl(R.id.iv, gameItem.getPlat_gameicon());
        // The badge starts at resource 0, then each flag equal to "1" overwrites it in the order
        // first, speed, recommend, bt; with is_speed and is_recommend both "1" the row shows
        // pic_logo_tuijian.
        viewHolder.setImgWithResId(R.id.iv_tag, 0);
        if (gameItem.getIs_first().equals("1")) {
            viewHolder.setImgWithResId(R.id.iv_tag, R.mipmap.pic_logo_first);
        }
        if (gameItem.getIs_speed().equals("1")) {
            viewHolder.setImgWithResId(R.id.iv_tag, R.mipmap.pic_logo_speed);
        }
        if (gameItem.getIs_recommend().equals("1")) {
            viewHolder.setImgWithResId(R.id.iv_tag, R.mipmap.pic_logo_tuijian);
        }
        if (gameItem.getIs_bt().equals("1")) {
            viewHolder.setImgWithResId(R.id.iv_tag, R.mipmap.pic_logo_bt);
        }
        String desciption2 = gameItem.getDesciption2();
        if (desciption2 != null && desciption2.length() > 0) {
            viewHolder.getView(R.id.tv_shoufa).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_shoufa, desciption2);
        } else {
            // INVISIBLE keeps the note's space in the layout, unlike GONE, which would remove it.
            viewHolder.getView(R.id.tv_shoufa).setVisibility(View.INVISIBLE);
        }

        viewHolder.setText(R.id.tv_name, gameItem.getPlat_gamename());

        // Only the exact string "10.00" hides the discount; "7.50" shows as "7.50折".
        if (gameItem.getRebate_rate().equals("10.00")) {
            viewHolder.setVisibility(R.id.tv_zhekou, View.GONE);
        } else {
            viewHolder.setVisibility(R.id.tv_zhekou, View.VISIBLE);
            viewHolder.setText(R.id.tv_zhekou, gameItem.getRebate_rate() + "折");
        }

        // For a name "A" and f_size "120" this line reads "A | 120MB".
        viewHolder.setText(R.id.tv_type, gameItem.getName() + " | " + gameItem.getF_size() + "MB");

        // A null description hides tv_des, but an empty string still makes it visible with no
        // text.
        if (gameItem.getDescription() != null) {
            String description = gameItem.getDescription();
            TextView tv = (TextView) viewHolder.getView(R.id.tv_des);
            tv.setVisibility(View.VISIBLE);
            tv.setText(description);
        } else {
            viewHolder.setVisibility(R.id.tv_des, View.GONE);
        }

        viewHolder.setBtnLisener(R.id.tv_download, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download gets the game id, name, icon URL and package name, all taken
                // straight from the bound row.
                DownloadUtils.startDown(mContext, gameItem.getGameid(), gameItem.getPlat_gamename(), gameItem.getPlat_gameicon(), gameItem.getPlat_packagename());
            }
        });

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_game_center;
    }
}
