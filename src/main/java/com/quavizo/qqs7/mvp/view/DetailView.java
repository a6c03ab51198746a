/*
 * Callback contract with two hooks, one receiving an ActiveList and one receiving GameInfoData.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;
import com.quavizo.qqs7.data.h5.ActiveList;
import com.quavizo.qqs7.data.page_game_detail.GameInfoData;

public interface DetailView extends IBaseView{
    void onActiveList(ActiveList list);

    void onData(GameInfoData data);
}
