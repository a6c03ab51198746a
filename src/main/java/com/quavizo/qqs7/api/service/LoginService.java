/*
 * Two Retrofit calls on the zkuserapi base, both a form POST of data to qqs7. getLoginData reads
 * the reply as Simple and getUserInfo reads it as UserInfo.
 */
package com.quavizo.qqs7.api.service;

import com.quavizo.qqs7.data.reg_login.Simple;
import com.quavizo.qqs7.data.userinfo.UserInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginService {
    public static final String BASE_URL = "http://appapi.service.example/index.php/zkuserapi/index/";

    @FormUrlEncoded
    @POST("qqs7")
    Observable<Simple> getLoginData(@Field("data") String data);

    @FormUrlEncoded
    @POST("qqs7")
    Observable<UserInfo> getUserInfo(@Field("data") String data);

}
