/*
 * Binds a server-opening schedule list where header rows also show a tag above the usual game
 * name, genre, size, open time and server number. The open time comes from a seconds timestamp,
 * shown as a month-day date plus a red hour. Tapping the row opens game details with the id and
 * title. The download control hands DownloadUtils an address built from the game id and the user's
 * tgid.
 */
package com.quavizo.qqs7.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quavizo.mvplib.ui.adapter.BaseTypeRecyclerAdapter;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.page_server.ServerDataToday_server;
import com.quavizo.qqs7.ui.activity.GameDetailActivity;
import com.quavizo.qqs7.util.DownloadUtils;
import com.quavizo.qqs7.util.UserUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ServerTypeAdapter extends BaseTypeRecyclerAdapter<ServerDataToday_server>{


    public ServerTypeAdapter(Context context, List<ServerDataToday_server> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(RecyclerView.ViewHolder recyclerHolder, ServerDataToday_server bean) {
        ViewHolder holder = (ViewHolder) recyclerHolder;
        // Header rows still run all the bindings below, not just the tag.
        if (holder.getItemViewType() == TYPE_HEADER){
            holder.setText(R.id.tv_data,bean.getTag());
        }
        holder.setText(R.id.tv_game,bean.getPlat_gamename());
        holder.setText(R.id.tv_detail,bean.getGenre_name()+" | "+bean.getF_size()+"MB");
        String begintime = bean.getBegintime();
        // Integer.parseInt caps the seconds at Integer.MAX_VALUE and throws on non-numeric text.
        // The 1000L literal makes the multiply long, since 1500000000 * 1000 would overflow int.
        int time = Integer.parseInt(begintime);
        long times = time * 1000L;
        // Both formats use the device's default time zone, so the shown hour depends on the zone
        // the phone is set to.
        String hour = new SimpleDateFormat("H :mm", Locale.CHINA).format(new Date(times));
        String date = new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date(times));
        holder.setTextWithHtml(R.id.tv_time,date+"  <font color=\"#fb0000\">"+hour+"</font>  "+bean.getServerid()+"服");
        holder.setImgWithUrl(R.id.iv,bean.getPlat_gameicon());
        recyclerHolder.itemView.setOnClickListener(view -> detail(bean));
        holder.setBtnLisener(R.id.tv_download, v -> DownloadUtils.downloadByBrowser(mContext,"http://api.games.example/index.php/index/download/gameid/"+bean.getGameid()+"/tgid/"+UserUtil.getTgid()));
    }

    /**
     * 游戏详情
     */
    private void detail(ServerDataToday_server bean) {
        Intent i = new Intent(mContext, GameDetailActivity.class);
        i.putExtra("game", bean.getGameid());
        i.putExtra("title", bean.getPlat_gamename());
        mContext.startActivity(i);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_rlv_server;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.item_rlv_server_header;
    }
}
