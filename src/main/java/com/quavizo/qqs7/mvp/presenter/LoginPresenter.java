/*
 * Logs a user in, stores the login state and then fetches the user's profile. login signs and
 * encodes the account and password, calls the login model, and on an ok reply hands off to
 * saveLogin. saveLogin writes the current user and the last-login record to Hawk, records the
 * account with UserUtil and starts getUserInfo. getUserInfo runs as a second request with the new
 * token and stores name, tgid and mobile through UserUtil.setUserInfo. saveLogin is
 * package-private and static so MePresenter reuses the same storage steps.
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
import com.quavizo.qqs7.api.service.LoginService;
import com.quavizo.qqs7.constant.Constant;
import com.quavizo.qqs7.data.User;
import com.quavizo.qqs7.data.reg_login.Simple;
import com.quavizo.qqs7.data.userinfo.UserInfo;
import com.quavizo.qqs7.data.userinfo.UserInfoData;
import com.quavizo.qqs7.mvp.model.ILoginModel;
import com.quavizo.qqs7.mvp.model.impl.LoginModelImpl;
import com.quavizo.qqs7.mvp.view.LoginView;
import com.quavizo.qqs7.ui.activity.LoginActivity;
import com.quavizo.qqs7.util.UserUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Supplies the login Observable; the request body is built in this class and passed to the
     * model as one encoded string.
     */
    private ILoginModel mModel = new LoginModelImpl();

    public void login(String account, String pwd) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "login");
        params.put("username", account);
        params.put("password", pwd);

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        // Only the key names are logged, so the password value does not reach the log.
        Logger.e("params:" + params.keySet());

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        RxManager.getInstance().doSubscribe(mModel.getLoginData(map.get("data")), new RxSubscriber<Simple>(false) {
            @Override
            protected void _showProgressDlg() {
                // The cast requires mView to be a LoginActivity.
                if (null != mView) {
                    ((LoginActivity) mView).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((LoginActivity) mView).loadingComplete();
                }
            }

            @Override
            protected void _onNext(Simple simple) {
                Logger.e(simple.toString());
                if ("ok".equals(simple.getState())) {
                    // saveLogin runs before loginOK, so Hawk already holds the user when the view
                    // reacts.
                    saveLogin(account, pwd, simple);
                    if (null != mView) {
                        mView.loginOK();
                    }
                } else {
                    UIHelper.showToast(simple.getMsg());
                }
                // requestOver is called after both the ok and the failed branch, so the view
                // leaves its waiting state either way.
                if (null != mView) {
                    mView.requestOver();
                }
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
                if (null != mView) {
                    // A network error also ends with requestOver, after onError.
                    mView.onError();
                    mView.requestOver();
                }
            }
        });
    }

    /**
     * 启动时用上次登录的账号密码自动登录,没有界面
     */
    public void autoLogin(String account, String pwd) {
        // Goes through the same path as login, so the view callbacks still fire whenever mView is
        // set.
        login(account, pwd);
    }

    /**
     * 登录或注册成功后保存登录状态、上次登录账号和账号列表,再取用户信息
     */
    static void saveLogin(String account, String pwd, Simple simple) {
        User user = new User();
        user.setUserName(account);
        user.setPwd(pwd);
        // token and tgid come from the server reply, not from the caller.
        user.setToken(simple.getData().getToken());
        user.setTgid(simple.getData().getTgid());
        user.setLogin(true);
        Hawk.put(Constant.USERLOGINKEY, user);

        // The last-login record holds only name and password, with no token or login flag.
        User last = new User();
        last.setUserName(account);
        last.setPwd(pwd);
        Hawk.put(Constant.LASTLOGINKEY, last);

        UserUtil.saveAccount(account);
        // Runs last and takes the user just built, whose token it sends with the userinfo request.
        getUserInfo(user);
    }

    /**
     * 用户信息(绑定的手机号)存到user_info_key
     */
    private static void getUserInfo(User user) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "userinfo");
        params.put("username", user.getUserName());
        // The token from the login reply is sent with this second request.
        params.put("token", user.getToken());

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params.keySet());

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        LoginService service = NetManager.getInstance().create(LoginService.class);
        RxManager.getInstance().doSubscribe(service.getUserInfo(map.get("data")), new RxSubscriber<UserInfo>(false) {
            @Override
            protected void _showProgressDlg() {
            }

            @Override
            protected void _cancelProgressDlg() {
            }

            @Override
            protected void _onNext(UserInfo info) {
                Logger.e(info.toString());
                if ("ok".equals(info.getState())) {
                    UserInfoData data = info.getData();
                    // A fresh User is built with only name, tgid and mobile; the token and
                    // password are not part of what setUserInfo receives.
                    User u = new User();
                    u.setUserName(user.getUserName());
                    u.setTgid(data.getTgid());
                    u.setMobile(data.getMobile());
                    UserUtil.setUserInfo(u);
                } else {
                    // A failed state shows a toast even though this flow has no view.
                    UIHelper.showToast(info.getMsg());
                }
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });
    }
}
