/*
 * Sends a verification code to a phone number and binds that number to the current account.
 * getCode and bind each start from userParams, add their own field and pass the map to send. send
 * adds tgid and a signature, encodes the map and calls FeedService.sendMobile. The codeStep flag
 * tells send which view callback an ok reply gets. codeType and the other protected methods are
 * the points a subclass can override.
 */
package com.quavizo.qqs7.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.mvplib.net.NetManager;
import com.quavizo.mvplib.presenter.BasePresenter;
import com.quavizo.mvplib.rx.RxManager;
import com.quavizo.mvplib.rx.RxSubscriber;
import com.quavizo.mvplib.ui.activity.BaseActivity;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.mvplib.utils.chuyou.AppUtils;
import com.quavizo.mvplib.utils.chuyou.Des;
import com.quavizo.qqs7.api.service.FeedService;
import com.quavizo.qqs7.data.BaseD;
import com.quavizo.qqs7.data.User;
import com.quavizo.qqs7.mvp.view.MobileView;
import com.quavizo.qqs7.util.UserUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 绑定手机
 */
public class MobilePresenter extends BasePresenter<MobileView> {

    /**
     * 验证码用途: bind / unbind
     */
    protected String codeType() {
        // getCode sends this value as the type field.
        return "bind";
    }

    /**
     * 发送验证码到手机
     */
    public void getCode(String mobile) {
        Map<String, String> params = userParams("send_code", mobile);
        params.put("type", codeType());
        // true makes an ok reply call codeok instead of ok.
        send(params, true);
    }

    public void bind(String mobile, String code) {
        Map<String, String> params = userParams("bind_mobile", mobile);
        // The code from the earlier send_code step is sent as code.
        params.put("code", code);
        send(params, false);
    }

    protected Map<String, String> userParams(String api, String mobile) {
        // Name and token are read from UserUtil.getUser() on each call, so they reflect the login
        // in effect at that moment.
        User user = UserUtil.getUser();

        Map<String, String> params = new TreeMap<>();
        params.put("api", api);
        params.put("username", user.getUserName());
        params.put("token", user.getToken());
        params.put("mobile", mobile);
        // tgid and sign are left out here and added by send.
        return params;
    }

    /**
     * @param codeStep 发送验证码时回调codeok, 否则回调ok
     */
    protected void send(Map<String, String> params, boolean codeStep) {
        params.put("tgid", UserUtil.getTgid());
        // sign covers every field the caller added plus tgid, because it is computed after all of
        // them are in the map.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params.keySet());

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        FeedService service = NetManager.getInstance().create(FeedService.class);
        RxManager.getInstance().doSubscribe(service.sendMobile(map.get("data")), new RxSubscriber<BaseD>(false) {
            @Override
            protected void _showProgressDlg() {
                // mView must extend BaseActivity for this cast.
                if (null != mView) {
                    ((BaseActivity) mView).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((BaseActivity) mView).loadingComplete();
                }
            }

            @Override
            protected void _onNext(BaseD d) {
                Logger.e(d.toString());
                // Success is decided by BaseD.isOK rather than by comparing a state string.
                if (d.isOK()) {
                    if (codeStep) {
                        mView.codeok();
                    } else {
                        mView.ok();
                    }
                } else {
                    // A failed reply only shows a toast; no view callback is made.
                    UIHelper.showToast(d.getMsg());
                }
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
                if (null != mView) {
                    mView.onError();
                }
            }
        });
    }
}
