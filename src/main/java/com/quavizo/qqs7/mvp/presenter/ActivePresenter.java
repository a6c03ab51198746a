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


    public void getActiveLsit(int page) {
        Map<String, String> map2 = new TreeMap<>();
        map2.put("api", "newslist");
        map2.put("typeid", "2");
        map2.put("page", page + "");
        map2.put("tgid", UserUtil.getTgid());
        String key = AppUtils.getSignKey(map2);
        map2.put("sign", key);
        Logger.e("params:" + map2);
        Map<String, String> params = new TreeMap<>();
        String s4 = AppUtils.MapToString(map2);
        String ssss = Des.encode(s4);
        params.put("data", ssss);
        H5GameService service = NetManager.getInstance().create(H5GameService.class);
        RxManager.getInstance().doSubscribe(service.getActiveLsit(params.get("data")),
                new RxSubscriber<ActiveList>(false) {
                    @Override
                    protected void _showProgressDlg() {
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
                        if ("ok".equals(data.getState())) {
                            mView.onActiveOk(data);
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


    public void getActiveDetail(String id) {
        Map<String, String> map2 = new TreeMap<>();
        map2.put("api", "newsview");
        map2.put("id", id);
        map2.put("tgid", UserUtil.getTgid());
        String key = AppUtils.getSignKey(map2);
        map2.put("sign", key);
        Logger.e("params:" + map2);
        Map<String, String> params = new TreeMap<>();
        String s4 = AppUtils.MapToString(map2);
        String ssss = Des.encode(s4);
        params.put("data", ssss);
        H5GameService service = NetManager.getInstance().create(H5GameService.class);
        RxManager.getInstance().doSubscribe(service.getActiveBean(params.get("data")),
                new RxSubscriber<ActiveBean>(false) {
                    @Override
                    protected void _showProgressDlg() {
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

    public void getDetailData(String gameid) {
        Map<String, String> map2 = new TreeMap<>();
        map2.put("api", "gameinfo");
        map2.put("gameid", gameid);
        map2.put("tgid", UserUtil.getTgid());
        String key = AppUtils.getSignKey(map2);
        map2.put("sign", key);
        Logger.e("params:" + map2);
        Map<String, String> params = new TreeMap<>();
        String s4 = AppUtils.MapToString(map2);
        String ssss = Des.encode(s4);
        params.put("data", ssss);
        GameInfoService service = NetManager.getInstance().create(GameInfoService.class);
        RxManager.getInstance().doSubscribe(service.getGameInfo(params.get("data")), new RxSubscriber<GameInfo>(false) {
            @Override
            protected void _showProgressDlg() {
            }

            @Override
            protected void _cancelProgressDlg() {
            }

            @Override
            protected void _onNext(GameInfo gift) {
                Logger.e(gift.toString());
                GameInfoData data = gift.getData();
                mView.onGameInfo(data);
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });
    }


}
