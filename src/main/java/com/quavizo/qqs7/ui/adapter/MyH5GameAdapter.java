/*
 * Lists H5 games from the local play history and starts them from each row's start button. A start
 * tap first checks the login state. A user who is not logged in only gets the login dialog
 * activity. A logged-in user has the game written back to history and then opens the web game
 * screen with its id and name.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quavizo.mvplib.ui.adapter.BaseRecycleViewAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.db.DBH5History;
import com.quavizo.qqs7.db.H5HistoryBean;
import com.quavizo.qqs7.ui.activity.DialogLoginActivity;
import com.quavizo.qqs7.ui.activity.H5WebActivity;
import com.quavizo.qqs7.util.UserUtil;

import java.util.List;

public class MyH5GameAdapter extends BaseRecycleViewAdapter<H5HistoryBean>{
    
    public MyH5GameAdapter(Context context, List<H5HistoryBean> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, H5HistoryBean s) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setBtnLisener(R.id.btn_start,v->{
            if (!UserUtil.isLogin()) {
                mContext.startActivity(new Intent(mContext,DialogLoginActivity.class));
            }else{
                // A fresh bean is built from the four fields of the row rather than saving the
                // bound item itself.
                DBH5History.saveH5History(new H5HistoryBean(s.getGameId(), s.getIcon(), s.getName(), s.getDes()));
                Intent intent = new Intent(mContext,H5WebActivity.class);
                intent.putExtra("gameid",s.getGameId());
                intent.putExtra("name",s.getName());
                mContext.startActivity(intent);
            }
        });
        viewHolder.setImgWithUrl(R.id.iv,s.getIcon());
        viewHolder.setText(R.id.tv_name,s.getName());
        viewHolder.setText(R.id.tv_des,s.getDes());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_myh5game;
    }
}
