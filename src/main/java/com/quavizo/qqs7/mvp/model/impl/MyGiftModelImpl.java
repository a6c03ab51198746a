/*
 * Returns the user's saved gift list and the list of gifts for this game type, both from
 * GiftGetService, by forwarding the string argument.
 */
package com.quavizo.qqs7.mvp.model.impl;

import com.quavizo.mvplib.net.NetManager;
import com.quavizo.qqs7.api.service.GiftGetService;
import com.quavizo.qqs7.data.bt.BtGift;
import com.quavizo.qqs7.data.my_gfit.GiftSave;
import com.quavizo.qqs7.mvp.model.IMyGiftModel;

import rx.Observable;

public class MyGiftModelImpl implements IMyGiftModel {

    @Override
    public Observable<GiftSave> getGiftList(String s) {
        // A new GiftGetService is requested per call, so the two methods share no state.
        GiftGetService service = NetManager.getInstance().create(GiftGetService.class);
        return service.getGiftList(s);
    }

    @Override
    public Observable<BtGift> getBtGiftList(String s) {
        GiftGetService service = NetManager.getInstance().create(GiftGetService.class);
        return service.getBtGiftList(s);

    }

}
