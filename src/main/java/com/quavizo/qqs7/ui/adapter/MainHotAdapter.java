/*
 * Fills main-page game rows from GameBean: icon, one badge from four flags, an optional second
 * description, discount, name, category with size and an optional description. A tap on the row
 * opens GameDetailActivity for the game. The separate download view starts a download through
 * DownloadUtils with the game's id, name, icon and package.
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
import com.quavizo.qqs7.data.newgame.GameBean;
import com.quavizo.qqs7.ui.activity.GameDetailActivity;
import com.quavizo.qqs7.util.DownloadUtils;

import java.util.List;

public class MainHotAdapter extends BaseRecycleViewAdapter<GameBean> {

    public MainHotAdapter(Context context, List<GameBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_main_list;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, final GameBean gameBean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setImgWithUrl(R.id.iv, gameBean.getPlat_gameicon());

        // Clears the badge to resource id 0 before the checks so a reused row does not show the
        // previous game's badge.
        viewHolder.setImgWithResId(R.id.iv_tag, 0);
        // Later checks overwrite earlier ones: with is_first and is_recommend both "1", the
        // recommend badge is shown.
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
        // Null or empty text hides the label with INVISIBLE, keeping its space in the row.
        if (desciption2 != null && desciption2.length() > 0) {
            viewHolder.getView(R.id.tv_shoufa).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_shoufa, desciption2);
        } else {
            viewHolder.getView(R.id.tv_shoufa).setVisibility(View.INVISIBLE);
        }

        // Only the exact string "10.00" hides the discount; any other value, e.g. "7.80", is shown
        // as "7.80折".
        if (gameBean.getRebate_rate().equals("10.00")) {
            viewHolder.setVisibility(R.id.tv_zhekou, View.GONE);
        } else {
            viewHolder.setVisibility(R.id.tv_zhekou, View.VISIBLE);
            viewHolder.setText(R.id.tv_zhekou, gameBean.getRebate_rate() + "折");
        }

        viewHolder.setText(R.id.tv_name, gameBean.getPlat_gamename());
        // Joins category and size, e.g. name "RPG" and size "120" give "RPG | 120MB".
        viewHolder.setText(R.id.tv_type, gameBean.getName() + " | " + gameBean.getF_size() + "MB");

        // Only null hides the description; an empty string leaves an empty visible view.
        if (gameBean.getDescription() != null) {
            String description = gameBean.getDescription();
            TextView tv = (TextView) viewHolder.getView(R.id.tv_des);
            tv.setVisibility(View.VISIBLE);
            tv.setText(description);
        } else {
            viewHolder.setVisibility(R.id.tv_des, View.GONE);
        }

        viewHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, GameDetailActivity.class);
            // Only the game id is passed, under "game"; unlike the ranking adapters, no "title"
            // extra is added.
            intent.putExtra("game", gameBean.getGameid());
            mContext.startActivity(intent);
        });
        viewHolder.setBtnLisener(R.id.tv_download, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtils.startDown(mContext, gameBean.getGameid(), gameBean.getPlat_gamename(), gameBean.getPlat_gameicon(), gameBean.getPlat_packagename());
            }
        });
    }
}
