/*
 * Callback contract with four hooks taking a MainData, a list of H5Index.DataBean, a list of
 * H5Lunbo.DataBean and a single GameData, each through its own method.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;
import com.quavizo.qqs7.data.H5Lunbo;
import com.quavizo.qqs7.data.h5.H5Index;
import com.quavizo.qqs7.data.newgame.GameData;
import com.quavizo.qqs7.data.page_main.MainData;

import java.util.List;

public interface MainView extends IBaseView {

    void onSucceed(MainData data);

    void onH5Index(List<H5Index.DataBean> data);

    void onH5lunbo(List<H5Lunbo.DataBean> data);

    void onNewGame(GameData data);
}
