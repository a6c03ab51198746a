// Stand-in for OkServer 1.x (com.lzy.okserver), OkGo's download manager, a library that no registry serves: only the members this app calls.
package com.lzy.okserver.listener;

import com.lzy.okserver.download.DownloadInfo;

/** Follows one download task; every method is called on the main thread. */
public abstract class DownloadListener {

    /** The state or the downloaded length changed (waiting, downloading, progress, paused). */
    public abstract void onProgress(DownloadInfo downloadInfo);

    /** The file is complete; the state is FINISH. */
    public abstract void onFinish(DownloadInfo downloadInfo);

    /** The transfer failed; the state is ERROR. */
    public abstract void onError(DownloadInfo downloadInfo, String errorMsg, Exception e);
}
