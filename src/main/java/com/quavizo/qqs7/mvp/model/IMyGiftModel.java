/*
 * Contract for a user's gift lists; each method turns a request string into an Observable of
 * GiftSave or BtGift.
 */
package com.quavizo.qqs7.mvp.model;

import com.quavizo.qqs7.data.bt.BtGift;
import com.quavizo.qqs7.data.my_gfit.GiftSave;

import rx.Observable;

/**
 * @describe 我的礼包
 */

public interface IMyGiftModel {

    Observable<GiftSave> getGiftList(String jsonString);

    Observable<BtGift> getBtGiftList(String jsonString);
}
