/*
 * Fills mobile-game search result rows from GameDataGame_list entries: icon, one badge from four
 * flags, an optional second description, discount, name, category with size and an optional
 * description. A download view hands the entry's id, name, icon and package to DownloadUtils.
 * Every optional view is set in both branches, so a reused row does not carry over state from the
 * entry it showed before.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.page_game.GameDataGame_list;
import com.quavizo.qqs7.util.DownloadUtils;

import java.util.List;

public class MobileSearchAdapter extends BaseRecycleViewAdapter<GameDataGame_list> {

    public MobileSearchAdapter(Context context, List<GameDataGame_list> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_search_mobile;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final GameDataGame_list gameList) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setImgWithUrl(R.id.iv, gameList.getPlat_gameicon());

        // Resets the badge to resource id 0 so the flag checks start from no badge on a reused
        // row.
        viewHolder.setImgWithResId(R.id.iv_tag, 0);
        // The four checks run in order and each match replaces the badge, so bt has the last word
        // when several flags are "1".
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
        // Null or empty hides the label with INVISIBLE so the row spacing stays the same.
        if (desciption2 != null && desciption2.length() > 0) {
            viewHolder.getView(R.id.tv_shoufa).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_shoufa, desciption2);
        } else {
            viewHolder.getView(R.id.tv_shoufa).setVisibility(View.INVISIBLE);
        }


        // Only an exact match on "10.00" hides the discount; e.g. "9.00" shows as "9.00折".
        if (gameList.getRebate_rate().equals("10.00")) {
            viewHolder.setVisibility(R.id.tv_zhekou, View.GONE);
        } else {
            viewHolder.setVisibility(R.id.tv_zhekou, View.VISIBLE);
            viewHolder.setText(R.id.tv_zhekou, gameList.getRebate_rate() + "折");
        }

        viewHolder.setText(R.id.tv_name, gameList.getPlat_gamename());
        viewHolder.setText(R.id.tv_type, gameList.getName() + " | " + gameList.getF_size() + "MB");

        // Only null hides the description with GONE; an empty string still shows an empty view.
        if (gameList.getDescription() != null) {
            String description = gameList.getDescription();
            TextView tv = (TextView) viewHolder.getView(R.id.tv_des);
            tv.setVisibility(View.VISIBLE);
            tv.setText(description);
        } else {
            viewHolder.setVisibility(R.id.tv_des, View.GONE);
        }
        viewHolder.setBtnLisener(R.id.tv_download, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtils.startDown(mContext, gameList.getGameid(), gameList.getPlat_gamename(), gameList.getPlat_gameicon(), gameList.getPlat_packagename());
            }
        });
    }
}
