/*
 * Callback contract for a screen fed through six callbacks: a DataBean list, two ArrayLists of
 * GameDataGame_list, an ArrayList of GameInterest_list, an H5GameList.DataBean and a single
 * GameData. The two GameDataGame_list hooks share an element type, so the implementer tells those
 * lists apart only by which method was called.
 */
package com.quavizo.qqs7.mvp.view;

import com.quavizo.mvplib.ui.view.IBaseView;
import com.quavizo.qqs7.data.DataBean;
import com.quavizo.qqs7.data.h5.H5GameList;
import com.quavizo.qqs7.data.newgame.GameData;
import com.quavizo.qqs7.data.page_game.GameDataGame_list;
import com.quavizo.qqs7.data.page_game.GameInterest_list;

import java.util.ArrayList;
import java.util.List;

public interface GameView extends IBaseView {
    void onLoadOk(List<DataBean> data);

    void onGameList(ArrayList<GameDataGame_list> list);

    void onNewGames(ArrayList<GameDataGame_list> list);

    void onGenreList(ArrayList<GameInterest_list> list);

    void onH5GameList( H5GameList.DataBean data);

    void onNewGame(GameData game);
}
