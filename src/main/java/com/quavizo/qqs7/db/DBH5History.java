/*
 * Static shortcuts to the DBManager singleton through the application-wide context, so callers
 * need no Context to save, delete or list H5 history rows; saving replaces same-name rows and
 * listing returns newest first.
 */
package com.quavizo.qqs7.db;

import com.quavizo.mvplib.app.MyApplication;

import java.util.List;

public class DBH5History {


    public static void saveH5History(H5HistoryBean historyBean) {
        DBManager.getInstance(MyApplication.getInstance()).insertHistoryBean(historyBean);
    }


    public static void deleteH5History(H5HistoryBean historyBean) {
        DBManager.getInstance(MyApplication.getInstance()).deleteHistoryBean(historyBean);
    }


    public static List<H5HistoryBean> getH5HistoryList() {
        return DBManager.getInstance(MyApplication.getInstance()).queryHistoryBeanList();
    }


}
