/*
 * Fetches one BT news or activity item by id and passes its data to the view, or shows the server
 * message on failure. The id, tgid and a sign over both go into a TreeMap. That map is encoded
 * into a single data value for BtService.getBtNews.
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
import com.quavizo.qqs7.data.bt.BtNewsBean;
import com.quavizo.qqs7.mvp.view.BtNewsView;
import com.quavizo.qqs7.ui.activity.BtActiveActivity;
import com.quavizo.qqs7.util.UserUtil;

import java.util.Map;
import java.util.TreeMap;

public class BtNewsPresenter extends BasePresenter<BtNewsView> {

    public void getBtNews(String newsid) {

        // A null or empty id returns before any request is made, so the view gets no callback and
        // the loading indicator never appears.
        if(newsid==null || newsid.isEmpty()){
            return;
        }

        Map<String, String> params = new TreeMap<>();
        params.put("api", "newsinfo_bt");
        params.put("id", newsid);

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        BtService btService = NetManager.getInstance().create(BtService.class);
        RxManager.getInstance().doSubscribe(btService.getBtNews(map.get("data")), new RxSubscriber<BtNewsBean>(false) {
            @Override
            protected void _showProgressDlg() {
                // mView must be a BtActiveActivity for this cast to work. When the view is null,
                // the loading indicator is skipped.
                if (mView != null) ((BtActiveActivity) mView).loading();
            }

            @Override
            protected void _cancelProgressDlg() {
                if (mView != null) ((BtActiveActivity) mView).loadingComplete();
            }

            @Override
            protected void _onNext(BtNewsBean news) {
                // getState() is compared with equals directly, so the response must carry a
                // non-null state.
                if (news.getState().equals("ok")) {
                    mView.onActiveOk(news.getData());
                } else {
                    UIHelper.showToast(news.getMsg());
                }
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });
    }
}
