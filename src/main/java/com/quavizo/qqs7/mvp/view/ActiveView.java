/*
 * Callback contract for a screen receiving an ActiveList, a single ActiveBean and a GameInfoData
 * result, each through its own method.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;
import com.quavizo.qqs7.data.h5.ActiveBean;
import com.quavizo.qqs7.data.h5.ActiveList;
import com.quavizo.qqs7.data.page_game_detail.GameInfoData;

public interface ActiveView extends IBaseView{
    void onActiveOk(ActiveList list);

    void onActiveBeanOK(ActiveBean bean);

    void onGameInfo(GameInfoData bean);
}
