/*
 * Gathers the main screen's requests: main data, new games, H5 index, splash ads and H5 banner
 * images. Each method creates the needed service from the NetManager singleton and returns that
 * service's Observable unchanged. Three services are involved: MainService, GameService and
 * H5GameService.
 */
package com.quavizo.qqs7.mvp.model.impl;

import com.quavizo.mvplib.net.NetManager;
import com.quavizo.qqs7.api.service.GameService;
import com.quavizo.qqs7.api.service.H5GameService;
import com.quavizo.qqs7.api.service.MainService;
import com.quavizo.qqs7.data.BaseData;
import com.quavizo.qqs7.data.H5Lunbo;
import com.quavizo.qqs7.data.h5.H5Index;
import com.quavizo.qqs7.data.newgame.NewGame;
import com.quavizo.qqs7.data.page_main.Main;
import com.quavizo.qqs7.data.splash.SplashAd;
import com.quavizo.qqs7.mvp.model.IMainModel;

import java.util.ArrayList;

import rx.Observable;

/**
 * 主界面
 */
public class MainModelImpl implements IMainModel {

    @Override
    public Observable<Main> getMainData(String s) {
        MainService mainService = NetManager.getInstance().create(MainService.class);
        // The interface method getMainData maps to the service method getMainData1.
        return mainService.getMainData1(s);
    }

    @Override
    public Observable<NewGame> getNewGame(String s) {
        GameService service = NetManager.getInstance().create(GameService.class);
        return service.getNewGame(s);
    }

    @Override
    public Observable<H5Index> getH5Index(String s) {
        H5GameService service = NetManager.getInstance().create(H5GameService.class);
        return service.getH5Index(s);
    }


    @Override
    public Observable<BaseData<ArrayList<SplashAd>>> getSplashAd(String data) {
        // Splash ads arrive as an ArrayList wrapped in BaseData, so subscribers unwrap the list
        // themselves.
        GameService service = NetManager.getInstance().create(GameService.class);
        return service.getSplashAd(data);
    }

    //获取H5游戏轮播图
    @Override
    public Observable<H5Lunbo> getH5Lunbo(String data) {
        // The H5 banner goes through GameService, while the H5 index uses H5GameService.
        GameService service = NetManager.getInstance().create(GameService.class);
        return service.getH5Lunbo(data);
    }

}
