/*
 * Five Retrofit calls, each a form-encoded POST of one data field to qqs7 on the zkuserapi base.
 * The requests differ only in what data contains and in the type each reply is read as.
 */
package com.quavizo.qqs7.api.service;

import com.quavizo.qqs7.data.bt.BtCardStrBean;
import com.quavizo.qqs7.data.bt.BtHistoryAccounts;
import com.quavizo.qqs7.data.bt.BtRecord;
import com.quavizo.qqs7.data.bt.BtRecordTimes;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface BtUserService {

    public static final String BASE_URL = "http://appapi.service.example/index.php/zkuserapi/index/";

    @FormUrlEncoded
    @POST("qqs7")
    Observable<BtCardStrBean> getCard(@Field("data") String data);

    @FormUrlEncoded
    @POST("qqs7")
    Observable<BtHistoryAccounts> getHistoryAccount(@Field("data") String data);

    @FormUrlEncoded
    @POST("qqs7")
    Observable<BtRecordTimes> requireFuliTimes(@Field("data") String data);

    /**
     * Unlike the other calls here, the reply is typed as a plain String, so the converter in use
     * must be able to produce one.
     */
    @FormUrlEncoded
    @POST("qqs7")
    Observable<String> requireFuli(@Field("data") String data);

    @FormUrlEncoded
    @POST("qqs7")
    Observable<BtRecord> getRecordList(@Field("data") String data);

}
