/*
 * Loads the logged-in user's gift codes for MyGiftActivity, both the regular list and the BT game
 * list. Each method reads name and token from the stored user, signs and encodes them with tgid,
 * and calls the gift model. The activity's loading indicator shows while the request runs. ok
 * replies go to ok or btGiftok, a failed state becomes a toast and a network error becomes
 * onError.
 */
package com.quavizo.qqs7.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.mvplib.presenter.BasePresenter;
import com.quavizo.mvplib.rx.RxManager;
import com.quavizo.mvplib.rx.RxSubscriber;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.mvplib.utils.chuyou.AppUtils;
import com.quavizo.mvplib.utils.chuyou.Des;
import com.quavizo.qqs7.data.User;
import com.quavizo.qqs7.data.bt.BtGift;
import com.quavizo.qqs7.data.my_gfit.GiftSave;
import com.quavizo.qqs7.mvp.model.IMyGiftModel;
import com.quavizo.qqs7.mvp.model.impl.MyGiftModelImpl;
import com.quavizo.qqs7.mvp.view.MyGiftView;
import com.quavizo.qqs7.ui.activity.MyGiftActivity;
import com.quavizo.qqs7.util.UserUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 我的礼包
 */
public class MyGiftPresenter extends BasePresenter<MyGiftView> {

    /**
     * Supplies both Observables; getGiftList emits GiftSave and getBtGiftList emits BtGift.
     */
    private IMyGiftModel mModel = new MyGiftModelImpl();

    public void getGiftList() {
        // Name and token come from UserUtil.getUser() at the time of the call.
        User user = UserUtil.getUser();

        Map<String, String> params = new TreeMap<>();
        params.put("api", "mycard");
        params.put("username", user.getUserName());
        params.put("token", user.getToken());

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        // Only key names are logged, so the token value is not written.
        Logger.e("params:" + params.keySet());

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        RxManager.getInstance().doSubscribe(mModel.getGiftList(map.get("data")), new RxSubscriber<GiftSave>(false) {
            @Override
            protected void _showProgressDlg() {
                // The cast needs mView to be a MyGiftActivity.
                if (null != mView) {
                    ((MyGiftActivity) mView).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((MyGiftActivity) mView).loadingComplete();
                }
            }

            @Override
            protected void _onNext(GiftSave gift) {
                Logger.e(gift.toString());
                // A null state fails this check and shows the server message.
                if ("ok".equals(gift.getState())) {
                    mView.ok(gift.getData());
                } else {
                    UIHelper.showToast(gift.getMsg());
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
     * BT游戏礼包
     */
    public void getBtGiftList() {
        User user = UserUtil.getUser();

        Map<String, String> params = new TreeMap<>();
        // Differs from getGiftList only in this api name, the model method and the view callback.
        params.put("api", "mycard_bt");
        params.put("username", user.getUserName());
        params.put("token", user.getToken());

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params.keySet());

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        RxManager.getInstance().doSubscribe(mModel.getBtGiftList(map.get("data")), new RxSubscriber<BtGift>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((MyGiftActivity) mView).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((MyGiftActivity) mView).loadingComplete();
                }
            }

            @Override
            protected void _onNext(BtGift gift) {
                Logger.e(gift.toString());
                if ("ok".equals(gift.getState())) {
                    // BT gifts arrive through btGiftok, separate from ok, so the view receives the
                    // two lists through different methods.
                    mView.btGiftok(gift.getData());
                } else {
                    UIHelper.showToast(gift.getMsg());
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
