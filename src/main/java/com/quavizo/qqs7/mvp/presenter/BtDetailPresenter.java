/*
 * Loads a game's detail through BtService and claims a card string through BtUserService for the
 * logged-in user, reporting both to BtDetailView. Each request puts its fields and tgid in a
 * sorted TreeMap, signs them, adds the sign, then sends the MapToString text after Des.encode as
 * the single argument subscribed through RxManager. Loading is shown on BTGameDetailActivity, and
 * a state other than "ok" shows the server's message as a toast.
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
import com.quavizo.qqs7.api.service.BtService;
import com.quavizo.qqs7.api.service.BtUserService;
import com.quavizo.qqs7.data.User;
import com.quavizo.qqs7.data.bt.BtCardStrBean;
import com.quavizo.qqs7.data.bt.BtDetailData;
import com.quavizo.qqs7.mvp.view.BtDetailView;
import com.quavizo.qqs7.ui.activity.BTGameDetailActivity;
import com.quavizo.qqs7.util.UserUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 游戏详情
 */

public class BtDetailPresenter extends BasePresenter<BtDetailView> {


    /**
     * Requests detail with api gameinfo_bt; on "ok" the inner data goes to gameInfoOk.
     */
    public void getBtGameDetial(String gameid) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "gameinfo_bt");
        params.put("gameid", gameid);
        params.put("tgid", UserUtil.getTgid());
        // The sign covers api, gameid and tgid only, because it is computed before it is added to
        // the map.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        BtService service = NetManager.getInstance().create(BtService.class);
        RxManager.getInstance().doSubscribe(service.getBtGameInfo(map
                .get("data")), new RxSubscriber<BtDetailData>(false) {
            @Override
            protected void _showProgressDlg() {
                // The cast to BTGameDetailActivity means the presenter has to be attached to that
                // activity when loading starts.
                if (mView != null) {
                    ((BTGameDetailActivity) mView).loading();

                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (mView != null) {
                    ((BTGameDetailActivity) mView).loadingComplete();

                }
            }

            @Override
            protected void _onNext(BtDetailData detail) {
                Logger.e(detail.toString());
                // A null or non-"ok" state falls to the toast branch, so gameInfoOk runs only on
                // success.
                if ("ok".equals(detail.getState())) {
                    mView.gameInfoOk(detail.getData());
                } else {
                    UIHelper.showToast(detail.getMsg());
                }
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });

    }

    /**
     * Claims a card string for cardid; when no user is logged in the method does nothing at all,
     * with no request, toast or callback.
     */
    public void getBtGift(String cardid) {
        if (UserUtil.isLogin()) {
            // The stored user's name and token are added before the sign line, so the sign covers
            // them together with api, cardid and tgid.
            User user = UserUtil.getUser();
            Map<String, String> params = new TreeMap<>();
            params.put("api", "getCardstr_bt");
            params.put("cardid", cardid);
            params.put("username", user.getUserName());
            params.put("token", user.getToken());
            params.put("tgid", UserUtil.getTgid());
            // This method has no parameter log line, so it does not write the username or token to
            // the log.
            params.put("sign", AppUtils.getSignKey(params));
            Map<String, String> map = new TreeMap<>();
            map.put("data", Des.encode(AppUtils.MapToString(params)));
            BtUserService service = NetManager.getInstance().create(BtUserService.class);
            RxManager.getInstance().doSubscribe(service.getCard(map
                    .get("data")), new RxSubscriber<BtCardStrBean>(false) {
                @Override
                protected void _showProgressDlg() {
                    if (mView != null) {
                        ((BTGameDetailActivity) mView).loading();

                    }
                }

                @Override
                protected void _cancelProgressDlg() {
                    if (mView != null) {
                        ((BTGameDetailActivity) mView).loadingComplete();

                    }
                }

                @Override
                protected void _onNext(BtCardStrBean gift) {
                    Logger.e(gift.toString());
                    // Only "ok" hands the card data to getGiftOk; any other state, null included,
                    // shows getMsg() instead.
                    if ("ok".equals(gift.getState())) {
                        mView.getGiftOk(gift.getData());
                    } else {
                        UIHelper.showToast(gift.getMsg());
                    }
                }

                @Override
                protected void _onError() {
                    // Errors are only logged, so the view gets no failure callback from getBtGift.
                    Logger.e("onError");
                }
            });
        }
    }
}
