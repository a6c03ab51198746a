package com.quavizo.qqs7.download;

/**
 * @describe 下载状态
 */

public interface State {


    //未下载
    int NORMAL = 0x01;

    //下载错误
    int ERROR = 0x02;

    //下载完毕
    int FINISH = 0x03;

    //等待安装
    int INSTALL = 0x04;

    //暂停下载
    int PAUSE = 0x05;
}
