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
import com.quavizo.qqs7.data.BaseD;
import com.quavizo.qqs7.data.User;
import com.quavizo.qqs7.mvp.view.MobileView;
import com.quavizo.qqs7.ui.activity.UnBindMobileActivity;
import com.quavizo.qqs7.util.UserUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 解绑手机
 */
public class UnBindMobilePresenter extends BasePresenter<MobileView> {

    /**
     * 发送验证码到手机
     */
    public void getCode(String mobile) {
        User user = UserUtil.getUser();

        Map<String, String> params = new TreeMap<>();
        params.put("api", "send_code");
        params.put("username", user.getUserName());
        params.put("token", user.getToken());
        params.put("mobile", mobile);
        params.put("type", "unbind");

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params.keySet());

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        FeedService service = NetManager.getInstance().create(FeedService.class);
        RxManager.getInstance().doSubscribe(service.sendMobile(map.get("data")), new RxSubscriber<BaseD>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((UnBindMobileActivity) mView).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((UnBindMobileActivity) mView).loadingComplete();
                }
            }

            @Override
            protected void _onNext(BaseD d) {
                Logger.e(d.toString());
                if (d.isOK()) {
                    mView.codeok();
                } else {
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

    public void unBind(String mobile, String code) {
        User user = UserUtil.getUser();

        Map<String, String> params = new TreeMap<>();
        params.put("api", "unbind_mobile");
        params.put("username", user.getUserName());
        params.put("token", user.getToken());
        params.put("mobile", mobile);
        params.put("code", code);

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params.keySet());

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        FeedService service = NetManager.getInstance().create(FeedService.class);
        RxManager.getInstance().doSubscribe(service.sendMobile(map.get("data")), new RxSubscriber<BaseD>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((UnBindMobileActivity) mView).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((UnBindMobileActivity) mView).loadingComplete();
                }
            }

            @Override
            protected void _onNext(BaseD d) {
                Logger.e(d.toString());
                if (d.isOK()) {
                    mView.ok();
                } else {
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
