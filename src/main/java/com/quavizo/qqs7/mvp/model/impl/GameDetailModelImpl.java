/*
 * Supplies a game's detail info by passing the string argument unchanged to GameInfoService and
 * returning its Observable, with no parsing or caching here.
 */
package com.quavizo.qqs7.mvp.model.impl;

import com.quavizo.mvplib.net.NetManager;
import com.quavizo.qqs7.api.service.GameInfoService;
import com.quavizo.qqs7.data.page_game_detail.GameInfo;
import com.quavizo.qqs7.mvp.model.IGameDetailModel;

import rx.Observable;

public class GameDetailModelImpl implements IGameDetailModel {

    @Override
    public Observable<GameInfo> getGameInfo(String s) {
        // A GameInfoService is obtained from the NetManager singleton on each call instead of
        // being kept in a field.
        GameInfoService service = NetManager.getInstance().create(GameInfoService.class);
        return service.getGameInfo(s);
    }
}
