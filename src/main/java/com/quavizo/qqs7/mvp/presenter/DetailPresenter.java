/*
 * Drives the game detail screen with three independent requests: one for the game's info, one for
 * a coupon for the signed-in user, and one for the game's news list. Each method builds a TreeMap
 * of parameters and adds tgid plus a sign computed over the map. It then passes the Des.encode
 * result of MapToString as one data value. The info request goes through the IGameDetailModel
 * created in the constructor, while the other two create their service from NetManager directly.
 * Every progress callback casts mView to GameDetailFragment and its activity to
 * GameDetailActivity, so this presenter only works with that pairing.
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
import com.quavizo.qqs7.api.service.H5GameService;
import com.quavizo.qqs7.api.service.ScqService;
import com.quavizo.qqs7.data.BaseD;
import com.quavizo.qqs7.data.h5.ActiveList;
import com.quavizo.qqs7.data.page_game_detail.GameInfo;
import com.quavizo.qqs7.data.page_game_detail.GameInfoData;
import com.quavizo.qqs7.mvp.model.IGameDetailModel;
import com.quavizo.qqs7.mvp.model.impl.GameDetailModelImpl;
import com.quavizo.qqs7.mvp.view.DetailView;
import com.quavizo.qqs7.ui.activity.GameDetailActivity;
import com.quavizo.qqs7.ui.fragment.GameDetailFragment;
import com.quavizo.qqs7.util.UserUtil;

import java.util.Map;
import java.util.TreeMap;

public class DetailPresenter extends BasePresenter<DetailView> {

    /**
     * Set once in the constructor and used only by getDetailData.
     */
    private IGameDetailModel mModel = null;

    public DetailPresenter() {
        mModel = new GameDetailModelImpl();
    }

    public void getDetailData(String id) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "gameinfo");
        params.put("gameid", id);

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        // The data value goes to mModel.getGameInfo rather than to a service created here, so
        // which call is made depends on GameDetailModelImpl.
        RxManager.getInstance().doSubscribe(mModel.getGameInfo(map.get("data")), new RxSubscriber<GameInfo>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((GameDetailActivity) (((GameDetailFragment) mView).getActivity())).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((GameDetailActivity) (((GameDetailFragment) mView).getActivity())).loadingComplete();
                }
            }

            @Override
            protected void _onNext(GameInfo info) {
                Logger.e(info.toString());
                Log.e("DetailPresenter", info.toString());
                // The response state is not checked here; the data object is handed to onData
                // exactly as getData returns it.
                GameInfoData data = info.getData();
                mView.onData(data);
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });
    }

    /**
     * 获取代金券
     * @param id gameid
     */
    public void getScq(String id) {

        // No login check comes before UserUtil.getUser() is read twice, for username and token, so
        // call this only while a user is signed in.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "getCoupon");
        params.put("username", UserUtil.getUser().getUserName());
        params.put("token", UserUtil.getUser().getToken());
        params.put("gameid", id);

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        // Only the key names are logged, so no token value appears in this log line.
        Logger.e("params:" + params.keySet());

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        ScqService service = NetManager.getInstance().create(ScqService.class);
        RxManager.getInstance().doSubscribe(service.getScq(map.get("data")), new RxSubscriber<BaseD>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((GameDetailActivity) (((GameDetailFragment) mView).getActivity())).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((GameDetailActivity) (((GameDetailFragment) mView).getActivity())).loadingComplete();
                }
            }

            @Override
            protected void _onNext(BaseD result) {
                Logger.e(result.toString());
                // A successful result shows the server message; a failed one is dropped without
                // any feedback.
                if (result.isOK()) {
                    UIHelper.showToast(result.getMsg());
                }
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });
    }


    /**
     * Fetches the news list for one game through H5GameService.getActiveLsit and passes the whole
     * ActiveList to onActiveList when the state is "ok".
     */
    public void getOtherActiveDetail(String gameid) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "newslist");
        params.put("gameid", gameid);

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        H5GameService service = NetManager.getInstance().create(H5GameService.class);
        RxManager.getInstance().doSubscribe(service.getActiveLsit(map.get("data")), new RxSubscriber<ActiveList>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((GameDetailActivity) (((GameDetailFragment) mView).getActivity())).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((GameDetailActivity) (((GameDetailFragment) mView).getActivity())).loadingComplete();
                }
            }

            @Override
            protected void _onNext(ActiveList data) {
                Logger.e(data.toString());
                // Comparing against "ok" this way round keeps a null state from throwing; in that
                // case the message is shown instead.
                if ("ok".equals(data.getState())) {
                    mView.onActiveList(data);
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
