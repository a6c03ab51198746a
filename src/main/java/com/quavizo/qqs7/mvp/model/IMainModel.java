/*
 * Contract for main-screen data, namely new games, main page data, the H5 index and splash ads,
 * each requested with a string and returned as an RxJava Observable; for getH5Lunbo, the caller
 * chooses the result type.
 */
package com.quavizo.qqs7.mvp.model;

import com.quavizo.qqs7.data.BaseData;
import com.quavizo.qqs7.data.h5.H5Index;
import com.quavizo.qqs7.data.newgame.NewGame;
import com.quavizo.qqs7.data.page_main.Main;
import com.quavizo.qqs7.data.splash.SplashAd;

import java.util.ArrayList;

import rx.Observable;

public interface IMainModel {
    Observable<NewGame> getNewGame(String jsonString);

    Observable<Main> getMainData(String jsonString);

    <T> Observable<T> getH5Lunbo(String jsonString);

    Observable<H5Index> getH5Index(String jsonString);

    /**
     * Splash ads arrive as an ArrayList wrapped in BaseData rather than as a bare list.
     */
    Observable<BaseData<ArrayList<SplashAd>>> getSplashAd(String jsonString);
}
