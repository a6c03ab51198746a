/*
 * Drives the two-step password reset: getCode asks the server (api forget_code) to send a code for
 * a username, and reset sends the username, that code and the new password (api forget_pwd). Both
 * build a sorted parameter map, add tgid and a sign over it, encode it with Des.encode and pass
 * one string to ForgetService, showing the ForgetPwdActivity loading state while the call runs.
 * Success calls codeok() or ok() on the view; a server refusal only shows its message.
 */
package com.quavizo.qqs7.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.mvplib.net.NetManager;
import com.quavizo.mvplib.presenter.BasePresenter;
import com.quavizo.mvplib.rx.RxManager;
import com.quavizo.mvplib.rx.RxSubscriber;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.mvplib.utils.chuyou.AppUtils;
import com.quavizo.mvplib.utils.chuyou.Des;
import com.quavizo.qqs7.api.ForgetService;
import com.quavizo.qqs7.bean.ForgetBean;
import com.quavizo.qqs7.data.BaseD;
import com.quavizo.qqs7.mvp.view.ForgetView;
import com.quavizo.qqs7.ui.activity.ForgetPwdActivity;
import com.quavizo.qqs7.util.UserUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 找回密码
 */
public class ForgetPresenter extends BasePresenter<ForgetView> {

    /**
     * 获取验证码,发送到账号绑定的手机
     */
    public void getCode(String username) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "forget_code");
        params.put("username", username);

        params.put("tgid", UserUtil.getTgid());
        // The sign is computed after tgid is put, so tgid is covered by it; a parameter added
        // after this line would not be signed.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        ForgetService service = NetManager.getInstance().create(ForgetService.class);
        RxManager.getInstance().doSubscribe(service.sendMobile(map.get("data")), new RxSubscriber<BaseD>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((ForgetPwdActivity) mView).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((ForgetPwdActivity) mView).loadingComplete();
                }
            }

            @Override
            protected void _onNext(BaseD d) {
                Logger.e(d.toString());
                if (d.isOK()) {
                    // Only success reaches the view; a refusal is toasted without calling onError,
                    // so the view's own state is left as it was.
                    mView.codeok();
                } else {
                    UIHelper.showToast(d.getMsg());
                }
            }

            @Override
            protected void _onError() {
                // Network or parse failures reach the view as onError, which server refusals never
                // do.
                Logger.e("onError");
                if (null != mView) {
                    mView.onError();
                }
            }
        });
    }

    /**
     * 重置密码,两次密码已在界面校验一致
     */
    public void reset(String username, String code, String pwd, String pwd2) {
        // pwd2 is never sent; only pwd goes out as password.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "forget_pwd");
        params.put("username", username);
        params.put("code", code);
        params.put("password", pwd);

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params.keySet());

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        ForgetService service = NetManager.getInstance().create(ForgetService.class);
        // This reply is read as a ForgetBean and judged by its state equalling "ok", whereas
        // getCode relies on BaseD.isOK.
        RxManager.getInstance().doSubscribe(service.findPwd(map.get("data")), new RxSubscriber<ForgetBean>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((ForgetPwdActivity) mView).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((ForgetPwdActivity) mView).loadingComplete();
                }
            }

            @Override
            protected void _onNext(ForgetBean bean) {
                Logger.e(bean.toString());
                if ("ok".equals(bean.getState())) {
                    mView.ok();
                } else {
                    UIHelper.showToast(bean.getMsg());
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
