/*
 * Fetches rank data by handing the string argument to RankService and returning its Observable.
 */
package com.quavizo.qqs7.mvp.model.impl;

import com.quavizo.mvplib.net.NetManager;
import com.quavizo.qqs7.api.service.RankService;
import com.quavizo.qqs7.data.page_rank.Rank;
import com.quavizo.qqs7.mvp.model.RankModel;

import rx.Observable;

public class RankModelImpl implements RankModel {
    @Override
    public Observable<Rank> getRankData(String s) {
        RankService service = NetManager.getInstance().create(RankService.class);
        return service.getRankData(s);
    }
}
