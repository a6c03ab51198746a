/*
 * Loads data for the ranking screen. getRankData fetches the hot and download rankings through
 * RankModel. getH5RankData fetches the first page of the H5 game list, ordered by rank, through
 * H5GameService. Both build a TreeMap of parameters, add tgid, sign it, Des-encode the serialized
 * map into one data string, then subscribe and report the parsed result to the RankView. The
 * progress dialog is driven on the hosting activity, so the view must be a Fragment attached to a
 * BaseActivity.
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
import com.quavizo.qqs7.api.service.H5GameService;
import com.quavizo.qqs7.data.h5.H5GameList;
import com.quavizo.qqs7.data.page_rank.Rank;
import com.quavizo.qqs7.mvp.model.RankModel;
import com.quavizo.qqs7.mvp.model.impl.RankModelImpl;
import com.quavizo.qqs7.mvp.view.RankView;
import com.quavizo.qqs7.util.UserUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 排行榜
 */
public class RankPresenter extends BasePresenter<RankView> {

    /**
     * Used only by getRankData. The H5 request goes straight to a service created from NetManager.
     */
    private RankModel mModel = new RankModelImpl();

    public void getRankData() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "rank");

        params.put("tgid", UserUtil.getTgid());
        // The map given to getSignKey holds api and tgid here. Any field added after this line
        // would be left out of it.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        // map only holds the encoded string, which is read straight back as the single request
        // argument.
        RxManager.getInstance().doSubscribe(mModel.getRankData(map.get("data")), new RxSubscriber<Rank>(false) {
            @Override
            protected void _showProgressDlg() {
                // mView is cast to Fragment and its host to BaseActivity. A view of any other type
                // makes these casts throw.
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
            protected void _onNext(Rank rank) {
                Logger.e(rank.toString());
                if ("ok".equals(rank.getState())) {
                    // One ok response feeds two view callbacks in turn: hot ranking first, then
                    // download ranking, both taken from the same data object.
                    mView.onHotRank(rank.getData().getHot_ranking());
                    mView.onDownloadRank(rank.getData().getDownload_ranking());
                } else {
                    // A non-ok state shows the server msg. The view gets neither list nor onError.
                    UIHelper.showToast(rank.getMsg());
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
     * H5游戏排行,第一页
     */
    public void getH5RankData() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gamelist");
        // Page is fixed at 1, so this only ever requests the first page. The order field sets this
        // gamelist request apart from the keyword searches, which send word_v instead.
        params.put("page", "1");
        params.put("order", "rank");

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        H5GameService service = NetManager.getInstance().create(H5GameService.class);
        RxManager.getInstance().doSubscribe(service.getH5List(map.get("data")), new RxSubscriber<H5GameList>(false) {
            @Override
            protected void _showProgressDlg() {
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
            protected void _onNext(H5GameList list) {
                Logger.e(list.toString());
                if ("ok".equals(list.getState())) {
                    // The data list is passed as-is; the presenter keeps no paging state.
                    mView.onH5GameList(list.getData());
                } else {
                    UIHelper.showToast(list.getMsg());
                }
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
                // onError is only reported from here. A received response with a non-ok state only
                // shows a toast.
                if (null != mView) {
                    mView.onError();
                }
            }
        });
    }
}
