package com.quavizo.mvplib.download.dbcontrol.bean;

/**
 * 下载任务信息
 */
public class SQLDownLoadInfo {
}
