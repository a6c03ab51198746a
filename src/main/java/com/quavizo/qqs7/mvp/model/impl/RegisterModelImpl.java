/*
 * Performs registration by passing the string argument to RegisterService and returning the
 * Observable of Simple.
 */
package com.quavizo.qqs7.mvp.model.impl;

import com.quavizo.mvplib.net.NetManager;
import com.quavizo.qqs7.api.service.RegisterService;
import com.quavizo.qqs7.data.reg_login.Simple;
import com.quavizo.qqs7.mvp.model.IRegisterModel;

import rx.Observable;

public class RegisterModelImpl implements IRegisterModel {

    @Override
    public Observable<Simple> getRegData(String s) {
        RegisterService service = NetManager.getInstance().create(RegisterService.class);
                return service.getRegData(s);
    }

}
