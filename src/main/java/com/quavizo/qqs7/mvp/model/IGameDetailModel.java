/*
 * Contract that turns a request string into an RxJava Observable of GameInfo.
 */
package com.quavizo.qqs7.mvp.model;

import com.quavizo.qqs7.data.page_game_detail.GameInfo;

import rx.Observable;

/**
 * @describe 游戏详情接口
 */

public interface IGameDetailModel {

    Observable<GameInfo> getGameInfo(String jsonString);
}
