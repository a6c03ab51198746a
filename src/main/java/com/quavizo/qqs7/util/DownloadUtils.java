/*
 * Starts game downloads in the okserver download manager, with the final download URL as the task
 * key. For each URL it records an ApkBean holding the package name in Hawk, keyed by
 * Constant.DOWNLOADHAWK plus the URL. It also records a DownBean row in the LiteOrm database with
 * the name, icon and package. GameDownloadActivity later matches finished tasks to these rows by
 * the same URL, so a game's URL must come out identical on every call.
 */
package com.quavizo.qqs7.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.download.DownloadService;
import com.lzy.okserver.listener.DownloadListener;
import com.orhanobut.hawk.Hawk;
import com.quavizo.mvplib.app.MyApplication;
import com.quavizo.qqs7.bean.ApkBean;
import com.quavizo.qqs7.constant.AppApiConfig;
import com.quavizo.qqs7.constant.Constant;
import com.quavizo.qqs7.data.DownBean;
import com.quavizo.qqs7.data.DownState;

import java.util.ArrayList;

/**
 * 游戏下载：下载地址同时是下载任务的key
 */
public class DownloadUtils {

    /**
     * 手游的下载地址
     */
    public static String getDownloadUrl(String gameid) {
        // Example: gameid "88" gives downloadUrl followed by "88/tgid/" and the current user's
        // tgid.
        return AppApiConfig.downloadUrl + gameid + "/tgid/" + UserUtil.getTgid();
    }

    public static void startDown(Context context, String gameid, String name, String icon, String packageName) {
        startDown(context, gameid, name, icon, packageName, null);
    }

    public static void startDown(Context context, String gameid, String name, String icon, String packageName, DownloadListener listener) {
        addTask(getDownloadUrl(gameid), name, icon, packageName, listener);
    }

    /**
     * BT游戏用游戏自带的下载地址
     */
    public static void startDownBtGame(Context context, String gameid, String downloadUrl, String name, String icon, String packageName, DownloadListener listener) {
        // The tgid is appended to the game's own URL, so this task key differs from the one
        // getDownloadUrl would build for the same game.
        addTask(downloadUrl + "/tgid/" + UserUtil.getTgid(), name, icon, packageName, listener);
    }

    /**
     * 添加下载任务，并记下包名（详情页用）和游戏信息（我的游戏用）
     */
    private static void addTask(String url, String name, String icon, String packageName, DownloadListener listener) {
        // The task is added on every call, including when a download is resumed, and the Hawk
        // entry is overwritten each time with the latest package name.
        DownloadService.getDownloadManager().addTask(url, OkGo.get(url), listener);

        ApkBean apkBean = new ApkBean();
        apkBean.setPackageName(packageName);
        Hawk.put(Constant.DOWNLOADHAWK + url, apkBean);

        // 继续下载时任务已有记录
        ArrayList<DownBean> downBeans = MyApplication.liteOrm.query(new QueryBuilder<>(DownBean.class)
                .where("url = ?", url));
        // Only the first call for a URL creates a row, which starts in DOWN state. Later calls
        // leave the existing row and its state as they are, so a changed name or icon is not
        // saved.
        if (downBeans.size() == 0) {
            DownBean downBean = new DownBean();
            downBean.setUrl(url);
            downBean.setName(name);
            downBean.setIcon(icon);
            downBean.setPackageName(packageName);
            downBean.setState(DownState.DOWN);
            MyApplication.liteOrm.save(downBean);
        }
    }

    /**
     * 用浏览器下载
     */
    public static void downloadByBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
