/*
 * Fetches the Scq list by forwarding the string argument to ScqService and returning its
 * Observable.
 */
package com.quavizo.qqs7.mvp.model.impl;

import com.quavizo.mvplib.net.NetManager;
import com.quavizo.qqs7.api.service.ScqService;
import com.quavizo.qqs7.data.page_scq.ScqData;
import com.quavizo.qqs7.mvp.model.IScqModel;

import rx.Observable;

public class ScqModelImpl implements IScqModel {
    @Override
    public Observable<ScqData> getScqList(String s) {
        ScqService service = NetManager.getInstance().create(ScqService.class);
        return service.getScqList(s);
    }

}
