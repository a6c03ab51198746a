/*
 * Manages vouchers for the logged-in user. getScqList fetches the voucher list through IScqModel
 * and hands it to the ScqView. bindAccount binds one voucher to a game account through ScqService
 * and reports the outcome through a callback from the caller, not through the view. Both put the
 * stored user's name and token, then tgid and sign, into a TreeMap and send it as one Des-encoded
 * data string.
 */
package com.quavizo.qqs7.mvp.presenter;

import android.support.v4.app.Fragment;

import com.orhanobut.logger.Logger;
import com.quavizo.mvplib.net.NetManager;
import com.quavizo.mvplib.presenter.BasePresenter;
import com.quavizo.mvplib.rx.RxManager;
import com.quavizo.mvplib.rx.RxSubscriber;
import com.quavizo.mvplib.ui.activity.BaseActivity;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.mvplib.utils.chuyou.AppUtils;
import com.quavizo.mvplib.utils.chuyou.Des;
import com.quavizo.qqs7.api.service.ScqService;
import com.quavizo.qqs7.data.User;
import com.quavizo.qqs7.data.page_scq.ScqData;
import com.quavizo.qqs7.data.scq.ScqBind;
import com.quavizo.qqs7.mvp.model.IScqModel;
import com.quavizo.qqs7.mvp.model.impl.ScqModelImpl;
import com.quavizo.qqs7.mvp.view.ScqView;
import com.quavizo.qqs7.util.UserUtil;

import java.util.Map;
import java.util.TreeMap;

import rx.functions.Action1;

/**
 * 代金券
 */
public class ScqPresenter extends BasePresenter<ScqView> {

    /**
     * Used only for the list request. bindAccount creates ScqService on each call.
     */
    private IScqModel mModel = new ScqModelImpl();

    public void getScqList() {
        // The user is dereferenced right away, so this needs a logged-in user.
        User user = UserUtil.getUser();

        Map<String, String> params = new TreeMap<>();
        params.put("api", "coupon_list");
        params.put("username", user.getUserName());
        params.put("token", user.getToken());

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        // Only keys are logged, so the token value stays out of the log.
        Logger.e("params:" + params.keySet());

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        RxManager.getInstance().doSubscribe(mModel.getScqList(map.get("data")), new RxSubscriber<ScqData>(false) {
            @Override
            protected void _showProgressDlg() {
                // mView must be a Fragment whose host activity is a BaseActivity, or these casts
                // throw.
                if (null != mView) {
                    ((BaseActivity) ((Fragment) mView).getActivity()).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((BaseActivity) ((Fragment) mView).getActivity()).loadingComplete();
                }
            }

            @Override
            protected void _onNext(ScqData scq) {
                Logger.e(scq.toString());
                if ("ok".equals(scq.getState())) {
                    // The voucher list is handed over unchanged. A non-ok state only shows a
                    // toast, and the view is not told.
                    mView.ok(scq.getData());
                } else {
                    UIHelper.showToast(scq.getMsg());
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

    /**
     * 代金券绑定游戏账号。在主线程调用,不等网络结果:服务端回复后在主线程通过done告知是否成功,
     * 拒绝时提示返回的msg。
     */
    public void bindAccount(String coupon_id, String account, Action1<Boolean> done) {
        User user = UserUtil.getUser();

        Map<String, String> params = new TreeMap<>();
        params.put("api", "coupon_bind");
        params.put("username", user.getUserName());
        params.put("token", user.getToken());
        // coupon_id and account are sent as given, with no check for null or empty values here.
        params.put("coupon_id", coupon_id);
        params.put("account", account);

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params.keySet());

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        ScqService service = NetManager.getInstance().create(ScqService.class);
        RxManager.getInstance().doSubscribe(service.scqBind(map.get("data")), new RxSubscriber<ScqBind>(false) {
            // There is no loading indicator, so the caller must show any busy state while it waits
            // for done.
            @Override
            protected void _showProgressDlg() {
            }

            @Override
            protected void _cancelProgressDlg() {
            }

            @Override
            protected void _onNext(ScqBind bind) {
                Logger.e(bind.toString());
                // The toast is shown before done runs, so the message appears even if the caller
                // closes its UI inside done.
                if (!"ok".equals(bind.getState())) {
                    UIHelper.showToast(bind.getMsg());
                }
                // Example: state "ok" gives done(true). Any other state, say "error", first shows
                // msg as a toast and then gives done(false).
                done.call("ok".equals(bind.getState()));
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
                // Here done(false) comes without a toast, so the caller can only tell this case
                // from a rejection by the missing message.
                done.call(false);
            }
        });
    }
}
