/*
 * Download states as int codes 0 to 6. Each code is paired by name prefix with a status label
 * (_TV) and a button label (_BTN).
 */
package com.quavizo.qqs7.data;

public interface DownState {
    /**
     * Codes run 0 to 6 in this order, and X, X_TV and X_BTN describe the same state.
     */
    int NODOWN = 0;
    int DOWN = 1;

    int PAUSE = 2;
    int WAIT = 3;
    int FINISH = 4;
    int INSTALL = 5;
    int ERROR = 6;


    String NODOWN_TV = "未下载";
    String DOWN_TV = "下载中";
    String PAUSE_TV = "暂停";
    String WAIT_TV = "等待中";
    String FINISH_TV = "已下载";
    String INSTALL_TV = "已安装";
    String ERROR_TV = "错误";

    String NODOWN_BTN = "下载";
    String DOWN_BTN = "暂停";
    String PAUSE_BTN = "继续下载";
    /**
     * Same button text as DOWN_BTN, so waiting and downloading show the same action.
     */
    String WAIT_BTN = "暂停";
    String FINISH_BTN = "安装";
    String INSTALL_BTN = "开始玩";
    String ERROR_BTN = "重试";
}
