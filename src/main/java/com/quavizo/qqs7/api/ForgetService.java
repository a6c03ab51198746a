/*
 * Declares two Retrofit calls that each POST one form field, data, to qqs7 under BASE_URL.
 * sendMobile yields a BaseD and findPwd a ForgetBean, each as an RxJava Observable.
 */
package com.quavizo.qqs7.api;

import com.quavizo.qqs7.bean.ForgetBean;
import com.quavizo.qqs7.data.BaseD;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ForgetService {

    public static final String BASE_URL = "http://appapi.service.example/index.php/zkuserapi/index/";

    @FormUrlEncoded
    @POST("qqs7")
    Observable<BaseD> sendMobile(@Field("data") String data);


    @FormUrlEncoded
    @POST("qqs7")
    Observable<ForgetBean> findPwd(@Field("data") String data);
}
