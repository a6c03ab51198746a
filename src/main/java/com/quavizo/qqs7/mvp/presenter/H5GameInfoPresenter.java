/*
 * Fetches details for one H5 game: getH5GameInfo signs and encodes a gameinfo request for a game
 * id, sends it through H5GameService and shows loading on the H5GameInfoActivity view meanwhile.
 * On state "ok" the data goes to onH5GameInfo; otherwise only the server message is toasted.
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
import com.quavizo.qqs7.api.service.H5GameService;
import com.quavizo.qqs7.data.h5.H5GameInfo;
import com.quavizo.qqs7.mvp.view.H5GameInfoView;
import com.quavizo.qqs7.ui.activity.H5GameInfoActivity;
import com.quavizo.qqs7.util.UserUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * H5游戏详情
 */
public class H5GameInfoPresenter extends BasePresenter<H5GameInfoView> {

    public void getH5GameInfo(String gameid) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gameinfo");
        params.put("gameid", gameid);

        params.put("tgid", UserUtil.getTgid());
        // Signed over api, gameid and tgid, which the TreeMap orders by key before signing.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        H5GameService service = NetManager.getInstance().create(H5GameService.class);
        // The view must be an H5GameInfoActivity, since the loading callbacks cast mView to it.
        RxManager.getInstance().doSubscribe(service.getH5Info(map.get("data")), new RxSubscriber<H5GameInfo>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((H5GameInfoActivity) mView).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((H5GameInfoActivity) mView).loadingComplete();
                }
            }

            @Override
            protected void _onNext(H5GameInfo info) {
                Logger.e(info.toString());
                if ("ok".equals(info.getState())) {
                    mView.onH5GameInfo(info.getData());
                } else {
                    // A refusal does not call onError, so the view hears of failure only when the
                    // call itself fails.
                    UIHelper.showToast(info.getMsg());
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
