/*
 * Retrofit calls on the zkuserapi base that POST the form field data to qqs7. Each emits the reply
 * as GiftGet, GiftSave or BtGift, depending on the method.
 */
package com.quavizo.qqs7.api.service;

import com.quavizo.qqs7.data.bt.BtGift;
import com.quavizo.qqs7.data.gift_cdkey.GiftGet;
import com.quavizo.qqs7.data.my_gfit.GiftSave;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GiftGetService {

    public final static String BASE_URL = "http://appapi.service.example/index.php/zkuserapi/index/";

    @FormUrlEncoded
    @POST("qqs7")
    Observable<GiftGet> getGiftKey(@Field("data")String data);


    @FormUrlEncoded
    @POST("qqs7")
    Observable<GiftSave> getGiftList (@Field("data")String data);

    /**
     * The reply type comes from the bt data package, unlike the two calls above.
     */
    @FormUrlEncoded
    @POST("qqs7")
    Observable<BtGift> getBtGiftList(@Field("data") String data);
}
