/*
 * Shows a list of image URLs, one picture per row, in the item_rlv_game_detail_pic layout.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;

import java.util.List;

public class GameDetailAdapter extends BaseRecycleViewAdapter<String> {

    public GameDetailAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, String s) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Each string is loaded as an image URL into iv, with 3 passed unchanged as the third
        // argument of setImgWithUrl.
        viewHolder.setImgWithUrl(R.id.iv, s, 3);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_game_detail_pic;
    }

}
