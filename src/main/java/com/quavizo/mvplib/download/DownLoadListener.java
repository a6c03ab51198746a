package com.quavizo.mvplib.download;

import com.quavizo.mvplib.download.dbcontrol.bean.SQLDownLoadInfo;

/**
 * 下载任务监听接口
 */
public interface DownLoadListener {

    /**
     * 开始
     */
    void onStart(SQLDownLoadInfo mRealDownloadInfo);

    /**
     * 停止
     */
    void onStop(SQLDownLoadInfo mRealDownloadInfo, boolean isBackResource);

    /**
     * 下载进度
     */
    void onProgress(SQLDownLoadInfo mRealDownloadInfo, boolean isBackResource);

    /**
     * 成功
     */
    void onSuccess(SQLDownLoadInfo mRealDownloadInfo);

    /**
     * 错误
     */
    void onError(SQLDownLoadInfo mRealDownloadInfo);

}
