/*
 * Shows two vertical lists on one screen: games whose downloads have finished, and H5 games from
 * the history that DBH5History returns. The download list is built once in initView. It walks the
 * download manager's tasks, keeps the finished ones, and pairs each with the DownBean row saved
 * under the same URL when its download was added. Each row is written back to the database as it
 * is gathered. initData is empty, so neither list changes while the screen stays open.
 */
package com.quavizo.qqs7.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.quavizo.mvplib.app.MyApplication;
import com.quavizo.mvplib.ui.activity.BaseActivity;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.DownBean;
import com.quavizo.qqs7.data.DownState;
import com.quavizo.qqs7.db.DBH5History;
import com.quavizo.qqs7.ui.adapter.DownloadAdapter;
import com.quavizo.qqs7.ui.adapter.MyH5GameAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的游戏：下载完成的游戏和玩过的页游
 */
public class GameDownloadActivity extends BaseActivity {

    @Override
    protected int initLayoutId() {
        return R.layout.activity_game_download;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_qing);
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.header_title)).setText("我的游戏");

        RecyclerView rlvDownload = findViewById(R.id.rlv_download);
        rlvDownload.setLayoutManager(new LinearLayoutManager(this));
        rlvDownload.setAdapter(new DownloadAdapter(this, getDownloadGames()));

        RecyclerView rlvH5 = findViewById(R.id.rlv_h5);
        rlvH5.setLayoutManager(new LinearLayoutManager(this));
        rlvH5.setAdapter(new MyH5GameAdapter(this, DBH5History.getH5HistoryList()));
    }

    @Override
    protected void initData() {

    }

    /**
     * 下载管理器中已下载完成的任务，对应下载时记下的游戏
     */
    private List<DownBean> getDownloadGames() {
        List<DownBean> games = new ArrayList<>();
        for (DownloadInfo info : DownloadService.getDownloadManager().getAllTask()) {
            // Tasks in any state other than FINISH are skipped, so paused or running downloads do
            // not appear here.
            if (info.getState() != DownloadManager.FINISH) continue;
            // The task key is the download URL, because DownloadUtils registers each task under
            // its URL. This query therefore finds the game record saved when that download was
            // added.
            ArrayList<DownBean> beans = MyApplication.liteOrm.query(new QueryBuilder<>(DownBean.class)
                    .where("url = ?", info.getTaskKey()));
            // A finished task with no matching record has no name or icon to show, so it is
            // skipped.
            if (beans.size() == 0) continue;
            DownBean bean = beans.get(0);
            // The file path is refreshed from the task. A game already marked INSTALL keeps that
            // state and every other game becomes FINISH. The row is then updated before it is
            // listed.
            bean.setFilePath(info.getTargetPath());
            if (bean.getState() != DownState.INSTALL) {
                bean.setState(DownState.FINISH);
            }
            MyApplication.liteOrm.update(bean);
            games.add(bean);
        }
        return games;
    }
}
