/*
 * Single callback handing the implementer an ArrayList of GameDataGame_list entries.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;
import com.quavizo.qqs7.data.page_game.GameDataGame_list;

import java.util.ArrayList;

public interface BtView extends IBaseView{
    void onBtOk(ArrayList<GameDataGame_list> list);
}
