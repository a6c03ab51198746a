/*
 * A single Retrofit call that POSTs the form field data to qqs7 under the zkapi base and parses
 * the reply into Rank.
 */
package com.quavizo.qqs7.api.service;

import com.quavizo.qqs7.data.page_rank.Rank;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RankService {
    public final static String BASE_URL ="http://appapi.service.example/index.php/zkapi/index/";

    @FormUrlEncoded
    @POST("qqs7")
    Observable<Rank> getRankData(@Field("data")String data);
}
