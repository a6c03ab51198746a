/*
 * Three Retrofit calls that POST a single form field named data to the same qqs7 path. They differ
 * only in the bean each reply is parsed into.
 */
package com.quavizo.qqs7.api.service;

import com.quavizo.qqs7.data.bt.BtData;
import com.quavizo.qqs7.data.bt.BtDetailData;
import com.quavizo.qqs7.data.bt.BtNewsBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface BtService {
    /**
     * The relative path qqs7 resolves against this base, so the request URL ends in
     * zkapi/index/qqs7.
     */
    public static final String BASE_URL = "http://appapi.service.example/index.php/zkapi/index/";

    @FormUrlEncoded
    @POST("qqs7")
    Observable<BtData> getBtGameList(@Field("data") String data);


    @FormUrlEncoded
    @POST("qqs7")
    Observable<BtDetailData> getBtGameInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("qqs7")
    Observable<BtNewsBean> getBtNews(@Field("data") String data);
}
