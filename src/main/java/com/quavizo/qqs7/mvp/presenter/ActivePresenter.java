/*
 * Builds signed and encoded requests for the activity list, a single activity and a game's info,
 * subscribes to them through RxManager, and reports results to the attached ActiveView. Every
 * method follows the same order: put the request fields into a TreeMap with tgid, compute sign
 * over them, add sign, log, then flatten with AppUtils.MapToString and pass the text through
 * Des.encode as the only request argument. The first two show the activity's loading state and
 * toast the server's message when state is not "ok"; the third passes the game info straight
 * through.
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
import com.quavizo.qqs7.api.service.GameInfoService;
import com.quavizo.qqs7.api.service.H5GameService;
import com.quavizo.qqs7.data.h5.ActiveBean;
import com.quavizo.qqs7.data.h5.ActiveList;
import com.quavizo.qqs7.data.page_game_detail.GameInfo;
import com.quavizo.qqs7.data.page_game_detail.GameInfoData;
import com.quavizo.qqs7.mvp.model.ActiveModel;
import com.quavizo.qqs7.mvp.model.impl.ActiveModelImpl;
import com.quavizo.qqs7.mvp.view.ActiveView;
import com.quavizo.qqs7.ui.activity.ActiveActivity;
import com.quavizo.qqs7.ui.activity.ActiveDetailActivity;
import com.quavizo.qqs7.util.UserUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 活动
 */

public class ActivePresenter extends BasePresenter<ActiveView> {


    private ActiveModel model = new ActiveModelImpl();


    /**
     * Requests one page of the activity list with api newslist and typeid fixed at "2".
     */
    public void getActiveLsit(int page) {
        // A TreeMap iterates in sorted key order, so for page 3 the entries run api=newslist,
        // page=3, tgid, typeid=2 no matter how they were inserted.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "newslist");
        params.put("typeid", "2");
        // Concatenating with an empty string turns the int into text, so page 3 is sent as "3".
        params.put("page", page + "");
        params.put("tgid", UserUtil.getTgid());
        // sign is computed before it is inserted, so it covers api, typeid, page and tgid only; a
        // field put after this line would be sent but not signed.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        Map<String, String> map = new TreeMap<>();
        // The full map, sign included, is flattened and encoded, and that single string is what
        // the service receives.
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        H5GameService service = NetManager.getInstance().create(H5GameService.class);
        // The subscriber drives the loading indicator and sends a good result to onActiveOk.
        RxManager.getInstance().doSubscribe(service.getActiveLsit(map.get("data")),
                new RxSubscriber<ActiveList>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        // The view is cast to ActiveActivity to reach loading(), so this path
                        // needs the presenter to be attached to that activity.
                        if (mView != null) {
                            ((ActiveActivity) mView).loading();

                        }
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        if (mView != null) {
                            ((ActiveActivity) mView).loadingComplete();

                        }
                    }

                    @Override
                    protected void _onNext(ActiveList data) {
                        Logger.e(data.toString());
                        // Putting the constant first means a null state goes to the else branch
                        // and shows getMsg() as a toast.
                        if ("ok".equals(data.getState())) {
                            mView.onActiveOk(data);
                        } else {
                            UIHelper.showToast(data.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        // Failures are only logged, and the view gets no error callback from this
                        // method.
                        Logger.e("onError");
                    }
                });
    }


    /**
     * Loads one activity by id with api newsview, signed and encoded the same way as the list
     * request.
     */
    public void getActiveDetail(String id) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "newsview");
        params.put("id", id);
        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        H5GameService service = NetManager.getInstance().create(H5GameService.class);
        RxManager.getInstance().doSubscribe(service.getActiveBean(map.get("data")),
                new RxSubscriber<ActiveBean>(false) {
                    @Override
                    protected void _showProgressDlg() {
                        // Here the cast targets ActiveDetailActivity, the view expected for detail
                        // requests.
                        if (mView != null) {
                            ((ActiveDetailActivity) mView).loading();
                        }
                    }

                    @Override
                    protected void _cancelProgressDlg() {
                        if (mView != null) {
                            ((ActiveDetailActivity) mView).loadingComplete();
                        }
                    }

                    @Override
                    protected void _onNext(ActiveBean data) {
                        Logger.e(data.toString());
                        if ("ok".equals(data.getState())) {
                            // Only a state of "ok" passes the bean to onActiveBeanOK; any other
                            // value shows the server's message.
                            mView.onActiveBeanOK(data);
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

    /**
     * Loads game info by gameid with api gameinfo through GameInfoService.
     */
    public void getDetailData(String gameid) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gameinfo");
        params.put("gameid", gameid);
        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);
        Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));
        GameInfoService service = NetManager.getInstance().create(GameInfoService.class);
        RxManager.getInstance().doSubscribe(service.getGameInfo(map.get("data")), new RxSubscriber<GameInfo>(false) {
            // Both progress hooks are empty, so this request never changes the activity's loading
            // view.
            @Override
            protected void _showProgressDlg() {
            }

            @Override
            protected void _cancelProgressDlg() {
            }

            @Override
            protected void _onNext(GameInfo info) {
                Logger.e(info.toString());
                // No state check happens here: whatever getData() returns, including null, goes
                // straight to onGameInfo.
                GameInfoData data = info.getData();
                mView.onGameInfo(data);
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });
    }


}
