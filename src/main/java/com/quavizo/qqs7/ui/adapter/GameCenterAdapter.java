/*
 * Binds game rows with an icon, one tag badge, a launch-note line, a discount, the name, a type
 * and size line and a description. It also wires two taps: the row opens the game's detail screen
 * and the download button starts a download. Each text view's visibility is set on both branches,
 * so a recycled row does not keep the previous game's visibility.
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
import com.quavizo.qqs7.data.page_game.GameDataGame_list;
import com.quavizo.qqs7.ui.activity.GameDetailActivity;
import com.quavizo.qqs7.util.DownloadUtils;

import java.util.List;

public class GameCenterAdapter extends BaseRecycleViewAdapter<GameDataGame_list> {

    public GameCenterAdapter(Context context, List<GameDataGame_list> datas) {
        super(context, datas);
    }


    @Override
    protected void convert(final RecyclerView.ViewHolder holder, final GameDataGame_list gameList) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.setImgWithUrl(R.id.iv, gameList.getPlat_gameicon());
        // Resource 0 is set first, then each flag equal to "1" overwrites it in the order first,
        // speed, recommend, bt, so the last match wins: with is_first and is_bt both "1" the row
        // shows pic_logo_bt.
        viewHolder.setImgWithResId(R.id.iv_tag, 0);
        if (gameList.getIs_first().equals("1")) {
            viewHolder.setImgWithResId(R.id.iv_tag, R.mipmap.pic_logo_first);
        }
        if (gameList.getIs_speed().equals("1")) {
            viewHolder.setImgWithResId(R.id.iv_tag, R.mipmap.pic_logo_speed);
        }
        if (gameList.getIs_recommend().equals("1")) {
            viewHolder.setImgWithResId(R.id.iv_tag, R.mipmap.pic_logo_tuijian);
        }
        if (gameList.getIs_bt().equals("1")) {
            viewHolder.setImgWithResId(R.id.iv_tag, R.mipmap.pic_logo_bt);
        }
        String desciption2 = gameList.getDesciption2();
        if (desciption2 != null && desciption2.length() > 0) {
            viewHolder.getView(R.id.tv_shoufa).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_shoufa, desciption2);
        } else {
            // INVISIBLE rather than GONE keeps the note's space in the layout, so the rows around
            // it do not shift.
            viewHolder.getView(R.id.tv_shoufa).setVisibility(View.INVISIBLE);
        }

        //显示折扣
        if (gameList.getRebate_rate().equals("10.00")) {
            viewHolder.setVisibility(R.id.tv_zhekou, View.GONE);
        } else {
            viewHolder.setVisibility(R.id.tv_zhekou, View.VISIBLE);
            viewHolder.setText(R.id.tv_zhekou, gameList.getRebate_rate() + "折");
        }

        viewHolder.setText(R.id.tv_name, gameList.getPlat_gamename());
        // For a name "A" and f_size "120" this line reads "A | 120MB"; the size is shown as given,
        // with no unit conversion.
        viewHolder.setText(R.id.tv_type, gameList.getName() + " | " + gameList.getF_size() + "MB");
        if (gameList.getDescription() != null) {
            String description = gameList.getDescription();
            TextView tv = (TextView) viewHolder.getView(R.id.tv_des);
            tv.setVisibility(View.VISIBLE);
            tv.setText(description);
        } else {
            // A null description hides tv_des, but an empty string still makes it visible with no
            // text.
            viewHolder.setVisibility(R.id.tv_des, View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, GameDetailActivity.class);
            // The detail screen gets the game id under "game" and the name under "title".
            intent.putExtra("game", gameList.getGameid());
            intent.putExtra("title", gameList.getPlat_gamename());
            mContext.startActivity(intent);
        });

        viewHolder.setBtnLisener(R.id.tv_download, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtils.startDown(mContext, gameList.getGameid(), gameList.getPlat_gamename(), gameList.getPlat_gameicon(), gameList.getPlat_packagename());
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_game_center;
    }

}
