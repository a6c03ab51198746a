package com.quavizo.qqs7.util;

import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;

import java.util.List;

public class DownloadTaskNum {

    /**
     * Counts every task in the download manager except finished ones. Returns 0 when there are
     * no tasks.
     */
    public static int getTaskCount(){
        int num = 0;
        List<DownloadInfo> allTask = DownloadService.getDownloadManager().getAllTask();
        for (DownloadInfo downloadInfo : allTask) {
            if(downloadInfo.getState()!=DownloadManager.FINISH)
            num++;
        }
        return num;

    }
}
