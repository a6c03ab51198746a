/*
 * Two Retrofit calls to the zkapi base, both a form POST of data to qqs7. getGiftData yields Gift
 * and getNewGiftData yields NewGift.
 */
package com.quavizo.qqs7.api.service;

import com.quavizo.qqs7.data.gift_new.NewGift;
import com.quavizo.qqs7.data.page_gfit.Gift;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GiftService {
    public final static String BASE_URL ="http://appapi.service.example/index.php/zkapi/index/";

    @FormUrlEncoded
    @POST("qqs7")
    Observable<Gift> getGiftData(@Field("data") String data );


    @FormUrlEncoded
    @POST("qqs7")
    Observable<NewGift> getNewGiftData(@Field("data") String data);

}
