/*
 * Retrofit calls on the zkuserapi base for sendFeedback, changePwd and sendMobile. Each is a form
 * POST of the single field data to qqs7.
 */
package com.quavizo.qqs7.api.service;

import com.quavizo.qqs7.data.BaseD;
import com.quavizo.qqs7.data.reg_login.Simple;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface FeedService {

    public final static String BASE_URL = "http://appapi.service.example/index.php/zkuserapi/index/";

    //提交反馈
    @FormUrlEncoded
    @POST("qqs7")
    Observable<BaseD> sendFeedback(@Field("data") String data);


    //提交修改密码
    @FormUrlEncoded
    @POST("qqs7")
    Observable<Simple> changePwd(@Field("data") String data);

    /**
     * Uses the same path, field and BaseD reply as ForgetService.sendMobile.
     */
    @FormUrlEncoded
    @POST("qqs7")
    Observable<BaseD> sendMobile(@Field("data") String data);
}
