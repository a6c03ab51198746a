/*
 * Unbinds the user's mobile number. codeType returns "unbind" to the inherited MobilePresenter,
 * and unBind adds code to the unbind_mobile parameters before sending them.
 */
package com.quavizo.qqs7.mvp.presenter;

import java.util.Map;

/**
 * 解绑手机
 */
public class UnBindMobilePresenter extends MobilePresenter {

    @Override
    protected String codeType() {
        return "unbind";
    }

    public void unBind(String mobile, String code) {
        Map<String, String> params = userParams("unbind_mobile", mobile);
        params.put("code", code);
        send(params, false);
    }
}
