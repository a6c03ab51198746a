/*
 * Fills one game-center row per GameBean for a list built on FooterRefreshAdapter: icon, a single
 * badge picked from four flags, an optional second description, name, discount, category with
 * size, an optional description and a download button. Each optional view is set on both its
 * present and absent branch, so a row reused for another game never keeps the earlier game's
 * badge, text or visibility.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavizo.mvplib.ui.adapter.FooterRefreshAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.newgame.GameBean;
import com.quavizo.qqs7.util.DownloadUtils;

import java.util.List;

public class HotGameListAdapter extends FooterRefreshAdapter<GameBean> {

    public HotGameListAdapter(Context context, List<GameBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_game_center;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final GameBean gameBean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setImgWithUrl(R.id.iv, gameBean.getPlat_gameicon());

        // Resets the badge to resource id 0 before the flags are checked, so a reused row starts
        // without the earlier game's badge.
        viewHolder.setImgWithResId(R.id.iv_tag, 0);
        // Each match replaces the badge, so when several flags are "1" the last one checked wins;
        // a game flagged both first and bt shows the bt badge.
        if (gameBean.getIs_first().equals("1")) {
            viewHolder.setImgWithResId(R.id.iv_tag, R.mipmap.pic_logo_first);
        }
        if (gameBean.getIs_speed().equals("1")) {
            viewHolder.setImgWithResId(R.id.iv_tag, R.mipmap.pic_logo_speed);
        }
        if (gameBean.getIs_recommend().equals("1")) {
            viewHolder.setImgWithResId(R.id.iv_tag, R.mipmap.pic_logo_tuijian);
        }
        if (gameBean.getIs_bt().equals("1")) {
            viewHolder.setImgWithResId(R.id.iv_tag, R.mipmap.pic_logo_bt);
        }

        String desciption2 = gameBean.getDesciption2();
        // Null and empty both hide the label; INVISIBLE keeps its space so the row layout does not
        // shift.
        if (desciption2 != null && desciption2.length() > 0) {
            viewHolder.getView(R.id.iv_active).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.iv_active, desciption2);
        } else {
            viewHolder.getView(R.id.iv_active).setVisibility(View.INVISIBLE);
        }

        viewHolder.setText(R.id.tv_game_name, gameBean.getPlat_gamename());
        // The rate string is shown as-is with 折 appended, e.g. "8.50" becomes "8.50折"; this
        // adapter shows it even for "10.00".
        viewHolder.setText(R.id.tv_zhekou, gameBean.getRebate_rate() + "折");
        viewHolder.setText(R.id.tv_type, gameBean.getName() + " | " + gameBean.getF_size() + "MB");

        // Only null hides the description with GONE; an empty string still leaves an empty visible
        // view.
        if (gameBean.getDescription() != null) {
            String description = gameBean.getDescription();
            TextView tv = (TextView) viewHolder.getView(R.id.tv_game_detail);
            tv.setVisibility(View.VISIBLE);
            tv.setText(description);
        } else {
            viewHolder.setVisibility(R.id.tv_game_detail, View.GONE);
        }

        viewHolder.setBtnLisener(R.id.btn_download, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtils.startDown(mContext, gameBean.getGameid(), gameBean.getPlat_gamename(), gameBean.getPlat_gameicon(), gameBean.getPlat_packagename());
            }
        });
    }
}
