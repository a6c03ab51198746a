/*
 * Handles account registration and the app version check. register sends a signed, Des-encoded
 * register request through IRegisterModel. On success it stores the login through
 * LoginPresenter.saveLogin before telling the RegisterView. updata quietly fetches update info
 * through MainService and caches it in Hawk. Both build a TreeMap of parameters, add tgid and
 * sign, then encode the serialized map into one data string.
 */
package com.quavizo.qqs7.mvp.presenter;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.quavizo.mvplib.net.NetManager;
import com.quavizo.mvplib.presenter.BasePresenter;
import com.quavizo.mvplib.rx.RxManager;
import com.quavizo.mvplib.rx.RxSubscriber;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.mvplib.utils.chuyou.AppUtils;
import com.quavizo.mvplib.utils.chuyou.Des;
import com.quavizo.qqs7.api.service.MainService;
import com.quavizo.qqs7.data.Update;
import com.quavizo.qqs7.data.reg_login.Simple;
import com.quavizo.qqs7.mvp.model.IRegisterModel;
import com.quavizo.qqs7.mvp.model.impl.RegisterModelImpl;
import com.quavizo.qqs7.mvp.view.RegisterView;
import com.quavizo.qqs7.ui.activity.RegisterActivity;
import com.quavizo.qqs7.util.UserUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 注册
 */
public class RegisterPresenter extends BasePresenter<RegisterView> {

    /**
     * Used only by register. updata creates its service from NetManager directly.
     */
    private IRegisterModel mModel = new RegisterModelImpl();

    /**
     * 注册成功即登录
     */
    public void register(String account, String pwd1) {
        // account and pwd1 are sent unchanged, with no length or null check here, so the caller
        // must validate them first.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "register");
        params.put("username", account);
        params.put("password", pwd1);

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        // Only the key names are logged, which keeps the password out of the log.
        Logger.e("params:" + params.keySet());

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        RxManager.getInstance().doSubscribe(mModel.getRegData(map.get("data")), new RxSubscriber<Simple>(false) {
            @Override
            protected void _showProgressDlg() {
                // The view must be a RegisterActivity for these casts to succeed.
                if (null != mView) {
                    ((RegisterActivity) mView).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((RegisterActivity) mView).loadingComplete();
                }
            }

            @Override
            protected void _onNext(Simple simple) {
                Logger.e(simple.toString());
                if ("ok".equals(simple.getState())) {
                    // saveLogin runs before registOK, so the login data is stored by the time the
                    // view reacts. It reuses the account and pwd1 captured from the method call.
                    LoginPresenter.saveLogin(account, pwd1, simple);
                    mView.registOK();
                } else {
                    UIHelper.showToast(simple.getMsg());
                }
                // requestOver runs after both the success and the failure branch, and also from
                // _onError, so the view gets it on every outcome.
                mView.requestOver();
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
                if (null != mView) {
                    mView.onError();
                    mView.requestOver();
                }
            }
        });
    }

    /**
     * 版本检查,结果存到Hawk "version",MainActivity读取后提示升级
     */
    public void updata() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "update");

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        MainService service = NetManager.getInstance().create(MainService.class);
        RxManager.getInstance().doSubscribe(service.getupdataData(map.get("data")), new RxSubscriber<Update>(false) {
            // Both progress hooks are empty, so the version check runs without any loading
            // indicator.
            @Override
            protected void _showProgressDlg() {
            }

            @Override
            protected void _cancelProgressDlg() {
            }

            @Override
            protected void _onNext(Update update) {
                Logger.e(update.toString());
                if ("ok".equals(update.getState())) {
                    // Only an ok response overwrites the cached "version" entry. A rejected or
                    // failed check leaves any earlier value in place.
                    Hawk.put("version", update);
                }
            }

            @Override
            protected void _onError() {
                // Failures are only logged; nothing is shown to the user.
                Logger.e("onError");
            }
        });
    }
}
