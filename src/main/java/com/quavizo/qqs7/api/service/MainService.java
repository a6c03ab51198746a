/*
 * Four Retrofit calls on the zkapi base, each a form POST of the field data to qqs7. Each returns
 * the reply as an RxJava Observable of the declared bean.
 */
package com.quavizo.qqs7.api.service;

import com.quavizo.qqs7.data.BaseData;
import com.quavizo.qqs7.data.Update;
import com.quavizo.qqs7.data.newgame.HotGame;
import com.quavizo.qqs7.data.page_main.Main;
import com.quavizo.qqs7.data.page_main.MainData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MainService {
    public static final String BASE_URL = "http://appapi.service.example/index.php/zkapi/index/";

      /**
       * The reply is typed as BaseData wrapping MainData, while getMainData1 below reads the same
       * shape of request into Main.
       */
      @FormUrlEncoded
    @POST("qqs7")
    Observable<BaseData<MainData>> getMainData(@Field("data") String data);


    @FormUrlEncoded
    @POST("qqs7")
    Observable<Main> getMainData1(@Field("data") String data);

    @FormUrlEncoded
    @POST("qqs7")
    Observable<Update> getupdataData(@Field("data") String data);

    @FormUrlEncoded
    @POST("qqs7")
    Observable<HotGame> getHotData(@Field("data") String data);
}
