/*
 * Fetches the first page of a news list at startup and caches it in Hawk without any view.
 * getActiveLsit is static and builds and signs the request the same way the view presenters do. On
 * an ok reply it writes the list under Constant.ACTIVEDATA. A failed state or a network error
 * writes nothing, so whatever was cached before stays.
 */
package com.quavizo.qqs7.mvp.presenter;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.quavizo.mvplib.net.NetManager;
import com.quavizo.mvplib.rx.RxManager;
import com.quavizo.mvplib.rx.RxSubscriber;
import com.quavizo.mvplib.utils.chuyou.AppUtils;
import com.quavizo.mvplib.utils.chuyou.Des;
import com.quavizo.qqs7.api.service.H5GameService;
import com.quavizo.qqs7.constant.Constant;
import com.quavizo.qqs7.data.h5.ActiveList;
import com.quavizo.qqs7.util.UserUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * 启动时缓存数据到Hawk
 */
public class HawkPresenter {

    /**
     * 缓存活动列表第一页,首页滚动公告读取
     */
    public static void getActiveLsit() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "newslist");
        // typeid and page are fixed, so each call asks for the same first page.
        params.put("typeid", "2");
        params.put("page", "1");

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        H5GameService service = NetManager.getInstance().create(H5GameService.class);
        // Both progress hooks are empty because no screen is tied to this request.
        RxManager.getInstance().doSubscribe(service.getActiveLsit(map.get("data")), new RxSubscriber<ActiveList>(false) {
            @Override
            protected void _showProgressDlg() {
            }

            @Override
            protected void _cancelProgressDlg() {
            }

            @Override
            protected void _onNext(ActiveList data) {
                Logger.e(data.toString());
                if ("ok".equals(data.getState())) {
                    // The list is copied into a new ArrayList before it is stored, and only when
                    // the state is ok.
                    Hawk.put(Constant.ACTIVEDATA, new ArrayList<>(data.getData()));
                }
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });
    }
}
