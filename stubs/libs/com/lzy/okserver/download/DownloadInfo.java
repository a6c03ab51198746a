// Stand-in for OkServer 1.x (com.lzy.okserver), OkGo's download manager, a library that no registry serves: only the members this app calls.
package com.lzy.okserver.download;

import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.listener.DownloadListener;

import okhttp3.Call;

/** One download task: its request, state, file and progress. */
public class DownloadInfo {

    final String taskKey;
    BaseRequest<?> request;
    volatile int state = DownloadManager.NONE;
    volatile String fileName;
    volatile String targetPath;
    volatile long downloadLength;
    volatile long totalLength = -1;
    private volatile DownloadListener listener;

    /** Raised by every start, pause and removal; a transfer whose run no longer matches stops. */
    volatile int run;
    /** The call of the running transfer, cancelled on pause or removal. */
    volatile Call call;
    /** Held by a transfer while it writes the file, so a restart waits for the stopped one. */
    final Object fileLock = new Object();

    DownloadInfo(String taskKey, BaseRequest<?> request) {
        this.taskKey = taskKey;
        this.request = request;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public String getUrl() {
        return request.getUrl();
    }

    public int getState() {
        return state;
    }

    /** Path of the downloaded file; null until the server has answered. */
    public String getTargetPath() {
        return targetPath;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    /** From 0 to 1. */
    public float getProgress() {
        long total = totalLength;
        return total > 0 ? downloadLength * 1f / total : 0;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }
}
