/*
 * Exposes three game queries (game data, search and new games), each passing its string argument
 * unchanged to the same-named GameService method and returning that Observable to the caller.
 */
package com.quavizo.qqs7.mvp.model.impl;

import com.quavizo.mvplib.net.NetManager;
import com.quavizo.qqs7.api.service.GameService;
import com.quavizo.qqs7.data.SearchData;
import com.quavizo.qqs7.data.newgame.NewGame;
import com.quavizo.qqs7.data.page_game.Game;
import com.quavizo.qqs7.mvp.model.IGameModel;

import rx.Observable;

public class GameModelImpl implements IGameModel {
    @Override
    public Observable<Game> getGameData(String s) {
        // Each method asks the NetManager singleton for its own GameService, so the class keeps no
        // state between calls.
        GameService service = NetManager.getInstance().create(GameService.class);
        return service.getGameData(s);
    }

    @Override
    public Observable<SearchData> getSearchData(String s) {
        GameService service = NetManager.getInstance().create(GameService.class);
        return service.getSearchData(s);
    }

    @Override
    public Observable<NewGame> getNewGame(String s) {
        GameService service = NetManager.getInstance().create(GameService.class);
        return service.getNewGame(s);
    }
}
