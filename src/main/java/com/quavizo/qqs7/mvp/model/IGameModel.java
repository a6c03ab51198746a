/*
 * Contract for game data; each method takes a request string and returns an RxJava Observable of
 * Game, NewGame or SearchData.
 */
package com.quavizo.qqs7.mvp.model;

import com.quavizo.qqs7.data.SearchData;
import com.quavizo.qqs7.data.newgame.NewGame;
import com.quavizo.qqs7.data.page_game.Game;

import rx.Observable;

/**
 * @describe 游戏
 */

public interface IGameModel {

    Observable<Game> getGameData(String jsonString);

    Observable<NewGame> getNewGame(String jsonString);

    Observable<SearchData> getSearchData(String jsonString);
}
