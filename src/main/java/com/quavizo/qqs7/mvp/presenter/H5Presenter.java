/*
 * Requests one page of the H5 game list for the H5 game tab and passes it to the view. getH5List
 * builds a sorted parameter map, adds tgid and a signature, and encodes the whole map into one
 * data string. It then subscribes to the H5GameService call through RxManager. The anonymous
 * subscriber drives the MainActivity loading indicator and routes the reply either to the view or
 * to a toast.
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
import com.quavizo.qqs7.data.h5.H5GameList;
import com.quavizo.qqs7.mvp.view.H5View;
import com.quavizo.qqs7.ui.activity.MainActivity;
import com.quavizo.qqs7.ui.fragment.H5GameFragment;
import com.quavizo.qqs7.util.UserUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * H5游戏列表
 */
public class H5Presenter extends BasePresenter<H5View> {

    /**
     * page is sent as its decimal text, so 2 becomes "2"; nothing here checks its range.
     */
    public void getH5List(int page) {
        // A TreeMap keeps keys in alphabetical order, so the same fields always produce the same
        // string for signing and encoding.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gamelist");
        params.put("page", page + "");

        params.put("tgid", UserUtil.getTgid());
        // tgid has to be in the map before this line, because getSignKey only receives the fields
        // present when it is called; sign is added last and so is not part of its own input.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        // This map only carries the encoded string until the next call reads it back with
        // map.get("data").
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        H5GameService service = NetManager.getInstance().create(H5GameService.class);
        RxManager.getInstance().doSubscribe(service.getH5List(map.get("data")), new RxSubscriber<H5GameList>(false) {
            @Override
            protected void _showProgressDlg() {
                // mView must be an H5GameFragment whose activity is a MainActivity, otherwise
                // these casts throw ClassCastException.
                if (null != mView) {
                    ((MainActivity) (((H5GameFragment) mView).getActivity())).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((MainActivity) (((H5GameFragment) mView).getActivity())).loadingComplete();
                }
            }

            @Override
            protected void _onNext(H5GameList list) {
                Logger.e(list.toString());
                // Comparing from the literal means a null state falls to the else branch and shows
                // the server message as a toast.
                if ("ok".equals(list.getState())) {
                    mView.onH5GameList(list.getData());
                } else {
                    UIHelper.showToast(list.getMsg());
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
