/*
 * Gives the login and registration calls, each returning an Observable of Simple taken straight
 * from its service.
 */
package com.quavizo.qqs7.mvp.model.impl;

import com.quavizo.mvplib.net.NetManager;
import com.quavizo.qqs7.api.service.LoginService;
import com.quavizo.qqs7.api.service.RegisterService;
import com.quavizo.qqs7.data.reg_login.Simple;
import com.quavizo.qqs7.mvp.model.ILoginModel;

import rx.Observable;

public class LoginModelImpl implements ILoginModel {
    @Override
    public Observable<Simple> getLoginData(String s) {
        LoginService service = NetManager.getInstance().create(LoginService.class);
        return service.getLoginData(s);
    }

    @Override
    public Observable<Simple> getRegData(String s) {
        // Registration uses RegisterService, not LoginService, the same call that
        // RegisterModelImpl makes.
        RegisterService service = NetManager.getInstance().create(RegisterService.class);
        return service.getRegData(s);
    }
}
