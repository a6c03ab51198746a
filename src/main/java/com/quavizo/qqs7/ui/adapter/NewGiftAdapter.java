/*
 * Shows new gift packs, one row per game, with name, icon, an optional tag badge and the gift
 * count in highlighted HTML. Tapping a row opens the game detail screen carrying the game id and a
 * gift marker extra.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.gift_new.NewGiftData;
import com.quavizo.qqs7.ui.activity.GameDetailActivity;

import java.util.List;

public class NewGiftAdapter extends BaseRecycleViewAdapter<NewGiftData> {
    
    public NewGiftAdapter(Context context, List<NewGiftData> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder recyclerHolder, NewGiftData s) {
        ViewHolder holder = (ViewHolder) recyclerHolder;
        holder.setText(R.id.game_name,s.getPlat_gamename());
        holder.setImgWithUrl(R.id.iv,s.getPlat_gameicon());
        // The tag is written with resource 0 on every bind before the flag checks, so a row whose
        // flags are all unset still has its tag set instead of keeping whatever the holder showed
        // before.
        holder.setImgWithResId(R.id.iv_tag,0);
        // The checks are independent and each one overwrites the same view, so the last true flag
        // wins: an item flagged both first and bt shows the bt badge.
        if (s.getIs_first().equals("1")){
            holder.setImgWithResId(R.id.iv_tag,R.mipmap.pic_logo_first);
        }
        if (s.getIs_speed().equals("1")){
            holder.setImgWithResId(R.id.iv_tag,R.mipmap.pic_logo_speed);
        }
        if (s.getIs_recommend().equals("1")){
            holder.setImgWithResId(R.id.iv_tag,R.mipmap.pic_logo_tuijian);
        }
        if (s.getIs_bt().equals("1")){
            holder.setImgWithResId(R.id.iv_tag,R.mipmap.pic_logo_bt);
        }
        holder.setTextWithHtml(R.id.card_count,"礼包数量 : <font color = \"#ffa81b\">"+s.getCardcount() +"</font>款");
        holder.itemView.setOnClickListener(v -> click(s));
    }

    /**
     * 点击事件
     * @param s data
     */
    private void click(NewGiftData s) {
        Intent intent = new Intent(mContext, GameDetailActivity.class);
        intent.putExtra("game",s.getGameid());
        intent.putExtra("gift","gift");
        mContext.startActivity(intent);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_gift_new;
    }
}
