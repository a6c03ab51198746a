/*
 * Six Retrofit calls that each send one form field, data, by POST to qqs7. Each maps the reply to
 * an h5 data bean such as H5Index or ActiveList and delivers it as an Observable.
 */
package com.quavizo.qqs7.api.service;

import com.quavizo.qqs7.data.h5.ActiveBean;
import com.quavizo.qqs7.data.h5.ActiveList;
import com.quavizo.qqs7.data.h5.H5GameInfo;
import com.quavizo.qqs7.data.h5.H5GameList;
import com.quavizo.qqs7.data.h5.H5Index;
import com.quavizo.qqs7.data.h5.H5ServerList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface H5GameService {
    /**
     * This base is on a different host from the appapi bases used by the other interfaces, so it
     * needs its own Retrofit instance built on this URL.
     */
    public static final String BASE_URL = "http://h5api.service.example/index.php/zkapi/index/";

    @FormUrlEncoded
    @POST("qqs7")
    Observable<H5Index> getH5Index(@Field("data") String data);

    @FormUrlEncoded
    @POST("qqs7")
    Observable<H5GameList> getH5List(@Field("data") String data);

    @FormUrlEncoded
    @POST("qqs7")
    Observable<H5ServerList> getH5ServerList(@Field("data") String data);


    @FormUrlEncoded
    @POST("qqs7")
    Observable<H5GameInfo> getH5Info(@Field("data") String data);

    @FormUrlEncoded
    @POST("qqs7")
    Observable<ActiveBean> getActiveBean(@Field("data") String data);

    @FormUrlEncoded
    @POST("qqs7")
    Observable<ActiveList> getActiveLsit(@Field("data") String data);
}
