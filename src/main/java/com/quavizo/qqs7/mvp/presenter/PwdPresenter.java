/*
 * Changes the logged-in user's password. changePwd first checks that the two new entries match. It
 * then builds a sorted parameter map with the stored user's name and token, signs it, Des-encodes
 * the serialized map into one data string and sends that string through FeedService. Replies go
 * back to the PwdView, and the progress UI is driven through a ChangePwdActivity cast.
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
import com.quavizo.qqs7.api.service.FeedService;
import com.quavizo.qqs7.data.User;
import com.quavizo.qqs7.data.reg_login.Simple;
import com.quavizo.qqs7.mvp.view.PwdView;
import com.quavizo.qqs7.ui.activity.ChangePwdActivity;
import com.quavizo.qqs7.util.UserUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 修改密码
 */
public class PwdPresenter extends BasePresenter<PwdView> {

    /**
     * npwd1 must be non-null, since equals is called on it. A mismatch only shows a toast and
     * returns without sending any request.
     */
    public void changePwd(String oldpwd, String npwd1, String npwd2) {
        if (!npwd1.equals(npwd2)) {
            UIHelper.showToast("您两次输入的密码不一致!请重新输入.");
            return;
        }
        // The user is dereferenced right away, so this must only run while a user is logged in.
        User user = UserUtil.getUser();

        Map<String, String> params = new TreeMap<>();
        params.put("api", "change_pwd");
        params.put("username", user.getUserName());
        params.put("token", user.getToken());
        params.put("oldpwd", oldpwd);
        params.put("password", npwd1);

        params.put("tgid", UserUtil.getTgid());
        // sign is added last, so the map handed to getSignKey already holds every other field. The
        // TreeMap keeps keys sorted for any iteration inside AppUtils.
        params.put("sign", AppUtils.getSignKey(params));
        // Only the key names are logged, so the old and new password values never reach the log.
        Logger.e("params:" + params.keySet());

        final Map<String, String> map = new TreeMap<>();
        // The whole signed map is serialized and Des-encoded into one string. Only that string is
        // sent.
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        FeedService service = NetManager.getInstance().create(FeedService.class);
        RxManager.getInstance().doSubscribe(service.changePwd(map.get("data")), new RxSubscriber<Simple>(false) {
            @Override
            protected void _showProgressDlg() {
                // The attached view must be a ChangePwdActivity, or this cast throws
                // ClassCastException.
                if (null != mView) {
                    ((ChangePwdActivity) mView).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((ChangePwdActivity) mView).loadingComplete();
                }
            }

            @Override
            protected void _onNext(Simple simple) {
                Logger.e(simple.toString());
                // Only state "ok" counts as success. Any other state shows the server's msg and
                // leaves the user logged in.
                if ("ok".equals(simple.getState())) {
                    // 旧密码已失效,退出登录并清掉自动登录用的账号密码,界面转到登录页
                    UserUtil.logOut();
                    mView.ok();
                } else {
                    UIHelper.showToast(simple.getMsg());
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
