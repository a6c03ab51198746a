/*
 * Three Retrofit calls on the zkuserapi base, each a form POST of data to qqs7. scqBind yields
 * ScqBind, getScq a BaseD and getScqList ScqData.
 */
package com.quavizo.qqs7.api.service;

import com.quavizo.qqs7.data.BaseD;
import com.quavizo.qqs7.data.page_scq.ScqData;
import com.quavizo.qqs7.data.scq.ScqBind;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ScqService {
    public final static String BASE_URL="http://appapi.service.example/index.php/zkuserapi/index/";

    @FormUrlEncoded
    @POST("qqs7")
    Observable<ScqBind> scqBind(@Field("data") String data);


    /**
     * Shares the BaseD reply type with sendMobile in FeedService and ForgetService.
     */
    @FormUrlEncoded
    @POST("qqs7")
    Observable<BaseD> getScq(@Field("data")String data);


    @FormUrlEncoded
    @POST("qqs7")
    Observable<ScqData> getScqList(@Field("data") String data);
}
