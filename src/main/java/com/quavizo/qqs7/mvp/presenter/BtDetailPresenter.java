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


    public void getBtGameDetial(String gameid) {

        Map<String, String> map2 = new TreeMap<>();
        map2.put("api", "gameinfo_bt");
        map2.put("gameid", gameid);
        map2.put("tgid", UserUtil.getTgid());
        String key = AppUtils.getSignKey(map2);
        map2.put("sign", key);
        Logger.e("params:" + map2);
        Map<String, String> params = new TreeMap<>();
        String s4 = AppUtils.MapToString(map2);
        String ssss = Des.encode(s4);
        params.put("data", ssss);

        BtService service = NetManager.getInstance().create(BtService.class);
        RxManager.getInstance().doSubscribe(service.getBtGameInfo(params
                .get("data")), new RxSubscriber<BtDetailData>(false) {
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
            protected void _onNext(BtDetailData gift) {
                Logger.e(gift.toString());
                if ("ok".equals(gift.getState())) {
                    mView.gameInfoOk(gift.getData());
                } else {
                    UIHelper.showToast(gift.getMsg());
                }
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });

    }

    public void getBtGift(String cardid) {
        if (UserUtil.isLogin()) {
            User user = UserUtil.getUser();
            Map<String, String> map2 = new TreeMap<>();
            map2.put("api", "getCardstr_bt");
            map2.put("cardid", cardid);
            map2.put("username", user.getUserName());
            map2.put("token", user.getToken());
            map2.put("tgid", UserUtil.getTgid());
            String key = AppUtils.getSignKey(map2);
            map2.put("sign", key);
            Map<String, String> params = new TreeMap<>();
            String s4 = AppUtils.MapToString(map2);
            String ssss = Des.encode(s4);
            params.put("data", ssss);
            BtUserService service = NetManager.getInstance().create(BtUserService.class);
            RxManager.getInstance().doSubscribe(service.getCard(params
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
                    if ("ok".equals(gift.getState())) {
                        mView.getGiftOk(gift.getData());
                    } else {
                        UIHelper.showToast(gift.getMsg());
                    }
                }

                @Override
                protected void _onError() {
                    Logger.e("onError");
                }
            });
        }
    }
}
