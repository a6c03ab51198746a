package com.quavizo.qqs7.util;

import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadService;

import java.util.List;

public class DownloadTaskNum {

    /**
     * Counts every task in the download manager except those in state 4. Returns 0 when there are
     * no tasks.
     */
    public static int getTaskCount(){
        int num = 0;
        List<DownloadInfo> allTask = DownloadService.getDownloadManager().getAllTask();
        for (DownloadInfo downloadInfo : allTask) {
            if(downloadInfo.getState()!=4)
            num++;
        }
        return num;

    }
}
