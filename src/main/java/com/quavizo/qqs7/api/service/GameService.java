/*
 * Five Retrofit calls against the zkapi base, each a form POST of one data field to qqs7. Only the
 * contents of data and the reply type tell them apart.
 */
package com.quavizo.qqs7.api.service;

import com.quavizo.qqs7.data.BaseData;
import com.quavizo.qqs7.data.H5Lunbo;
import com.quavizo.qqs7.data.SearchData;
import com.quavizo.qqs7.data.newgame.NewGame;
import com.quavizo.qqs7.data.page_game.Game;
import com.quavizo.qqs7.data.splash.SplashAd;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GameService {
    public final static String BASE_URL ="http://appapi.service.example/index.php/zkapi/index/";

    @FormUrlEncoded
    @POST("qqs7")
    Observable<Game> getGameData(@Field("data") String data );

    @FormUrlEncoded
    @POST("qqs7")
    Observable<SearchData> getSearchData(@Field("data") String data);


    @FormUrlEncoded
    @POST("qqs7")
    Observable<H5Lunbo> getH5Lunbo(@Field("data") String data);

    @FormUrlEncoded
    @POST("qqs7")
    Observable<NewGame> getNewGame(@Field("data") String data);


    /**
     * The reply is read as BaseData wrapping an ArrayList of SplashAd, so the converter needs the
     * full generic type, which Retrofit takes from this signature.
     */
    @FormUrlEncoded
    @POST("qqs7")
    Observable<BaseData<ArrayList<SplashAd>>> getSplashAd(@Field("data") String data);
}
