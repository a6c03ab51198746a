/*
 * Contract that turns a request string into an Observable of Simple.
 */
package com.quavizo.qqs7.mvp.model;

import com.quavizo.qqs7.data.reg_login.Simple;

import rx.Observable;

public interface IRegisterModel {
    Observable<Simple> getRegData(String jsonString);
}
