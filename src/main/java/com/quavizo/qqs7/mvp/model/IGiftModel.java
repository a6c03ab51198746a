/*
 * Contract for gift data; each method turns a request string into an RxJava Observable of Gift or
 * NewGift.
 */
package com.quavizo.qqs7.mvp.model;

import com.quavizo.qqs7.data.gift_new.NewGift;
import com.quavizo.qqs7.data.page_gfit.Gift;

import rx.Observable;

/**
 * @describe 礼包
 */

public interface IGiftModel {

    Observable<Gift> getGiftData(String jsonString);

    Observable<NewGift> getNewGiftData(String jsonString);
}
