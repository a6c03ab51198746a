/*
 * Login and registration both take a request string and return an Observable of the same Simple
 * type.
 */
package com.quavizo.qqs7.mvp.model;

import com.quavizo.qqs7.data.reg_login.Simple;

import rx.Observable;

/**
 * @describe 登录注册
 */

public interface ILoginModel {

    Observable<Simple> getLoginData(String jsonString);

    Observable<Simple> getRegData(String jsonString);
}
