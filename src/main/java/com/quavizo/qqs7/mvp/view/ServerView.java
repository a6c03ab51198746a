/*
 * Three callbacks taking a ServerData, a whole H5ServerList, and just an H5ServerList.DataBean
 * respectively.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;
import com.quavizo.qqs7.data.h5.H5ServerList;
import com.quavizo.qqs7.data.page_server.ServerData;

public interface ServerView extends IBaseView {
    void onServerData(ServerData data);

    void onH5Data(H5ServerList data);

    void onH5ServerOk(H5ServerList.DataBean data);
}
