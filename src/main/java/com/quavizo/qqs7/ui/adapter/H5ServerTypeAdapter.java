/*
 * Lists H5 game server openings in a RecyclerView with header and item types. For both types
 * convert fills the same fields, and for TYPE_HEADER it also sets the tag text. Each row shows the
 * game, its genre, the opening time and the server number. The start button follows the same
 * login-then-launch path as the other H5 adapters, and tapping a row opens the game's info page
 * through detail.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quavizo.mvplib.ui.adapter.BaseTypeRecyclerAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.h5.H5ServerBean;
import com.quavizo.qqs7.db.DBH5History;
import com.quavizo.qqs7.db.H5HistoryBean;
import com.quavizo.qqs7.ui.activity.DialogLoginActivity;
import com.quavizo.qqs7.ui.activity.H5GameInfoActivity;
import com.quavizo.qqs7.ui.activity.H5WebActivity;
import com.quavizo.qqs7.util.UserUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class H5ServerTypeAdapter extends BaseTypeRecyclerAdapter<H5ServerBean> {

    public H5ServerTypeAdapter(Context context, List<H5ServerBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_server;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.item_rlv_server_header;
    }

    @Override
    protected void convert(RecyclerView.ViewHolder holder, H5ServerBean bean) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (viewHolder.getItemViewType()==TYPE_HEADER){
            viewHolder.setText(R.id.tv_data,bean.getTag());
        }

        viewHolder.setText(R.id.tv_download, "开始");
        viewHolder.setBtnLisener(R.id.tv_download, view -> {
            if(!UserUtil.isLogin()){
                mContext.startActivity(new Intent(mContext, DialogLoginActivity.class));
            }else{
                Intent intent = new Intent(mContext, H5WebActivity.class);
                intent.putExtra("gameid", bean.getGameid());
                intent.putExtra("name", bean.getGamename());
                DBH5History.saveH5History(new H5HistoryBean(bean.getGameid(), bean.getGameicon(), bean.getGamename(), bean.getGame_des()));
                mContext.startActivity(intent);
            }
        });

        viewHolder.setText(R.id.tv_game, bean.getGamename());
        viewHolder.setText(R.id.tv_detail, bean.getGenre_name());
        // Replaces the plain genre text set just above with the HTML version that carries the 手机页游
        // label.
        viewHolder.setTextWithHtml(R.id.tv_detail,bean.getGenre_name() + " | <font color=\"#fb8405\">手机页游</font>");
        int time = Integer.parseInt(bean.getBegintime());
        // Seconds are scaled in long arithmetic because a value such as 1,700,000,000 times 1000
        // would overflow an int.
        long times = time * 1000L;
        // "H" prints the hour without a leading zero, and the pattern keeps a space before the
        // colon, so nine past five renders as "9 :05".
        String hourPattern = "H :mm";
        String datePattern = "MM月dd日";
        // Both formatters use the device's default time zone, so the shown time depends on the
        // phone's zone setting.
        SimpleDateFormat format = new SimpleDateFormat(hourPattern, Locale.CHINA);
        String hour = format.format(new Date(times));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern, Locale.CHINA);
        String date = simpleDateFormat.format(new Date(times));
        viewHolder.setTextWithHtml(R.id.tv_time,date + "  <font color=\"#fa0000\">" + hour + "</font>  "+ bean.getServerid() + "服");
        viewHolder.setImgWithUrl(R.id.iv, bean.getGameicon());
        viewHolder.itemView.setOnClickListener(view -> detail(bean));
    }
    /**
     * Opens the info page with only the game id, and no login check is made on this path.
     */
    private void detail(H5ServerBean bean){
        Intent intent = new Intent(mContext, H5GameInfoActivity.class);
        intent.putExtra("gameid", bean.getGameid());
        mContext.startActivity(intent);
    }
}
