/*
 * Handles login and registration from the login dialog. Both methods sign and encode the account
 * and password the same way and call the login model. On an ok reply they hand the reply to
 * LoginPresenter.saveLogin, so a new account is stored as logged in just as a login would be. The
 * view gets loginOK or registOK on success, onError on a failed state, and requestOver after
 * either. The DialogLoginActivity loading indicator brackets each request.
 */
package com.quavizo.qqs7.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.mvplib.presenter.BasePresenter;
import com.quavizo.mvplib.rx.RxManager;
import com.quavizo.mvplib.rx.RxSubscriber;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.mvplib.utils.chuyou.AppUtils;
import com.quavizo.mvplib.utils.chuyou.Des;
import com.quavizo.qqs7.data.reg_login.Simple;
import com.quavizo.qqs7.mvp.model.ILoginModel;
import com.quavizo.qqs7.mvp.model.impl.LoginModelImpl;
import com.quavizo.qqs7.mvp.view.MeView;
import com.quavizo.qqs7.ui.activity.DialogLoginActivity;
import com.quavizo.qqs7.util.UserUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 登录/注册弹窗
 */
public class MePresenter extends BasePresenter<MeView> {

    /**
     * Shared by login and register; only the model method and the api name differ between them.
     */
    private ILoginModel mModel = new LoginModelImpl();

    public void login(String account, String pwd1) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "login");
        params.put("username", account);
        params.put("password", pwd1);

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        // Only key names are logged, keeping the password out of the log.
        Logger.e("params:" + params.keySet());

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        RxManager.getInstance().doSubscribe(mModel.getLoginData(map.get("data")), new RxSubscriber<Simple>(false) {
            @Override
            protected void _showProgressDlg() {
                // mView must be a DialogLoginActivity for this cast.
                if (null != mView) {
                    ((DialogLoginActivity) mView).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((DialogLoginActivity) mView).loadingComplete();
                }
            }

            @Override
            protected void _onNext(Simple simple) {
                Logger.e(simple.toString());
                if ("ok".equals(simple.getState())) {
                    // Stores the login in Hawk and starts the user-info request before the view is
                    // told.
                    LoginPresenter.saveLogin(account, pwd1, simple);
                    mView.loginOK();
                } else {
                    UIHelper.showToast(simple.getMsg());
                    // A failed state both shows the server message and reports onError to the
                    // view.
                    mView.onError();
                }
                // Runs after either branch of the state check.
                mView.requestOver();
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
                if (null != mView) {
                    // On a network error only onError is called; requestOver is not.
                    mView.onError();
                }
            }
        });
    }

    /**
     * 注册成功即登录
     */
    public void register(String account, String pwd1) {
        Map<String, String> params = new TreeMap<>();
        // The fields are the same as for login; the api name and the model method getRegData are
        // what select registration.
        params.put("api", "register");
        params.put("username", account);
        params.put("password", pwd1);

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params.keySet());

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        RxManager.getInstance().doSubscribe(mModel.getRegData(map.get("data")), new RxSubscriber<Simple>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((DialogLoginActivity) mView).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((DialogLoginActivity) mView).loadingComplete();
                }
            }

            @Override
            protected void _onNext(Simple simple) {
                Logger.e(simple.toString());
                if ("ok".equals(simple.getState())) {
                    // Registration reuses saveLogin, so the account is logged in and recorded, and
                    // its profile is fetched, without a separate login call.
                    LoginPresenter.saveLogin(account, pwd1, simple);
                    mView.registOK();
                } else {
                    UIHelper.showToast(simple.getMsg());
                    mView.onError();
                }
                mView.requestOver();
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
