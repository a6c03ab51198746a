/*
 * Loads one page of the BT game list, optionally filtered by a search word, and passes the list to
 * the view. The request needs no login. The parameters are collected in a TreeMap and signed, then
 * encoded through Des.encode into a single data value and sent with BtService.getBtGameList. The
 * loading indicator is shown on the MainActivity that hosts the view fragment.
 */
package com.quavizo.qqs7.mvp.presenter;

import android.util.Log;

import com.orhanobut.logger.Logger;
import com.quavizo.mvplib.net.NetManager;
import com.quavizo.mvplib.presenter.BasePresenter;
import com.quavizo.mvplib.rx.RxManager;
import com.quavizo.mvplib.rx.RxSubscriber;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.mvplib.utils.chuyou.AppUtils;
import com.quavizo.mvplib.utils.chuyou.Des;
import com.quavizo.qqs7.api.service.BtService;
import com.quavizo.qqs7.data.bt.BtData;
import com.quavizo.qqs7.mvp.view.BtGameView;
import com.quavizo.qqs7.ui.activity.MainActivity;
import com.quavizo.qqs7.ui.fragment.BtFragment;
import com.quavizo.qqs7.util.UserUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class BtGamePresenter extends BasePresenter<BtGameView> {

    /**
     * page is sent as its decimal text, so 3 becomes "3". keywords is read only when type is 2,
     * where it is URL-encoded into word_v. For any other type it is ignored and may be null.
     */
    public void getBtGameList(int type,int page, String keywords) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "gamelist_bt");
        params.put("page", page + "");

        if (type == 2) {
            try {
                params.put("word_v", URLEncoder.encode(keywords, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        params.put("tgid", UserUtil.getTgid());
        // The sign is computed after every other key is in the map, so page, word_v and tgid are
        // all covered by it.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        BtService service = NetManager.getInstance().create(BtService.class);

        // mView must be a BtFragment attached to a MainActivity, because both casts run on every
        // progress change.
        RxManager.getInstance().doSubscribe(service.getBtGameList(map.get("data")), new RxSubscriber<BtData>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((MainActivity) (((BtFragment) mView).getActivity())).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((MainActivity) (((BtFragment) mView).getActivity())).loadingComplete();
                }
            }

            @Override
            protected void _onNext(BtData data) {
                Logger.e(data.toString());
                Log.e("BTGAME",data.toString());
                // Comparing against "ok" this way round means a null state goes to the toast
                // branch instead of throwing.
                if ("ok".equals(data.getState())) {
                    mView.gamelistok(data.getData().getList());
                } else {
                    UIHelper.showToast(data.getMsg());
                }
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });

    }
}
