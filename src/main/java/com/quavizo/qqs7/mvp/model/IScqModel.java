/*
 * Contract that turns a request string into an Observable of ScqData.
 */
package com.quavizo.qqs7.mvp.model;

import com.quavizo.qqs7.data.page_scq.ScqData;

import rx.Observable;

public interface IScqModel {
    Observable<ScqData> getScqList(String jsonString);
}
