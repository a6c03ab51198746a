/*
 * Provides gift data and new-gift data by forwarding the string argument to the matching
 * GiftService method and returning the resulting Observable.
 */
package com.quavizo.qqs7.mvp.model.impl;

import com.quavizo.mvplib.net.NetManager;
import com.quavizo.qqs7.api.service.GiftService;
import com.quavizo.qqs7.data.gift_new.NewGift;
import com.quavizo.qqs7.data.page_gfit.Gift;
import com.quavizo.qqs7.mvp.model.IGiftModel;

import rx.Observable;

public class GiftModelImpl implements IGiftModel {

    @Override
    public Observable<Gift> getGiftData(String s) {
        // Both methods create their own GiftService from NetManager and keep no shared state.
        GiftService service = NetManager.getInstance().create(GiftService.class);
        return service.getGiftData(s);
    }

    @Override
    public Observable<NewGift> getNewGiftData(String s) {
        GiftService service = NetManager.getInstance().create(GiftService.class);
        return service.getNewGiftData(s);
    }

}
