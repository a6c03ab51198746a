/*
 * Loads the data for the home screen and caches two startup extras. Each public method builds a
 * sorted parameter map with an api name, adds tgid and a signature, encodes it into one data
 * string and subscribes to the model or MainService through RxManager. getMainData, getNewGame,
 * getH5Index and getH5Lunbo drive the MainActivity loading indicator and hand ok replies to the
 * view. getHotData only logs its reply. getActive and getSplashAds write to Hawk, and getSplashAds
 * also saves the ad image through downloadImg so a later launch can show it.
 */
package com.quavizo.qqs7.mvp.presenter;

import android.app.Activity;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.quavizo.mvplib.net.NetManager;
import com.quavizo.mvplib.presenter.BasePresenter;
import com.quavizo.mvplib.rx.RxManager;
import com.quavizo.mvplib.rx.RxSubscriber;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.mvplib.utils.chuyou.AppUtils;
import com.quavizo.mvplib.utils.chuyou.Des;
import com.quavizo.qqs7.api.service.MainService;
import com.quavizo.qqs7.data.BaseData;
import com.quavizo.qqs7.data.H5Lunbo;
import com.quavizo.qqs7.data.h5.H5Index;
import com.quavizo.qqs7.data.newgame.HotGame;
import com.quavizo.qqs7.data.newgame.NewGame;
import com.quavizo.qqs7.data.page_main.Main;
import com.quavizo.qqs7.data.splash.SplashAd;
import com.quavizo.qqs7.mvp.model.IMainModel;
import com.quavizo.qqs7.mvp.model.impl.MainModelImpl;
import com.quavizo.qqs7.mvp.view.MainView;
import com.quavizo.qqs7.ui.activity.MainActivity;
import com.quavizo.qqs7.ui.fragment.MainFragment;
import com.quavizo.qqs7.util.UserUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * 首页
 */
public class MainPresenter extends BasePresenter<MainView> {

    /**
     * Provides the Observables for the home calls; getHotData alone bypasses it and creates
     * MainService directly.
     */
    private IMainModel mModel = new MainModelImpl();

    /**
     * 首页轮播图
     */
    public void getMainData() {
        // TreeMap order keeps the string used for the signature and the encoded body stable for
        // the same fields.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "appindex");

        params.put("tgid", UserUtil.getTgid());
        // Here sign is computed over api and tgid only, since it is computed before it is added to
        // the map.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        RxManager.getInstance().doSubscribe(mModel.getMainData(map.get("data")), new RxSubscriber<Main>(false) {
            @Override
            protected void _showProgressDlg() {
                // The casts need mView to be a MainFragment attached to a MainActivity.
                if (null != mView) {
                    ((MainActivity) (((MainFragment) mView).getActivity())).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((MainActivity) (((MainFragment) mView).getActivity())).loadingComplete();
                }
            }

            @Override
            protected void _onNext(Main main) {
                Logger.e(main.toString());
                // A null state fails this check and is shown as a toast with the server message.
                if ("ok".equals(main.getState())) {
                    mView.onSucceed(main.getData());
                } else {
                    UIHelper.showToast(main.getMsg());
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
     * 热门游戏,没有界面使用结果
     */
    public void getHotData() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "hotgame");

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        MainService service = NetManager.getInstance().create(MainService.class);
        // The reply is only logged; no view or cache receives it.
        RxManager.getInstance().doSubscribe(service.getHotData(map.get("data")), new RxSubscriber<HotGame>(false) {
            @Override
            protected void _showProgressDlg() {
            }

            @Override
            protected void _cancelProgressDlg() {
            }

            @Override
            protected void _onNext(HotGame hotGame) {
                Logger.e(hotGame.toString());
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });
    }

    /**
     * 热门榜和新游榜
     */
    public void getNewGame() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "newgame");

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        RxManager.getInstance().doSubscribe(mModel.getNewGame(map.get("data")), new RxSubscriber<NewGame>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((MainActivity) (((MainFragment) mView).getActivity())).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((MainActivity) (((MainFragment) mView).getActivity())).loadingComplete();
                }
            }

            @Override
            protected void _onNext(NewGame newGame) {
                Logger.e(newGame.toString());
                if ("ok".equals(newGame.getState())) {
                    mView.onNewGame(newGame.getData());
                } else {
                    UIHelper.showToast(newGame.getMsg());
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
     * 首页H5游戏
     */
    public void getH5Index() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "h5index");

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        RxManager.getInstance().doSubscribe(mModel.getH5Index(map.get("data")), new RxSubscriber<H5Index>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((MainActivity) (((MainFragment) mView).getActivity())).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((MainActivity) (((MainFragment) mView).getActivity())).loadingComplete();
                }
            }

            @Override
            protected void _onNext(H5Index h5Index) {
                Logger.e(h5Index.toString());
                if ("ok".equals(h5Index.getState())) {
                    mView.onH5Index(h5Index.getData());
                } else {
                    UIHelper.showToast(h5Index.getMsg());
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
     * H5游戏轮播图
     */
    public void getH5Lunbo() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "h5lunbo");
        // An empty type asks for the H5 banner list; getActive uses the same api with type
        // "active", so the api name alone does not decide the result.
        params.put("type", "");

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        // getH5Lunbo is generic, so the explicit <H5Lunbo> type argument fixes what the model call
        // emits.
        RxManager.getInstance().doSubscribe(mModel.<H5Lunbo>getH5Lunbo(map.get("data")), new RxSubscriber<H5Lunbo>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((MainActivity) (((MainFragment) mView).getActivity())).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((MainActivity) (((MainFragment) mView).getActivity())).loadingComplete();
                }
            }

            @Override
            protected void _onNext(H5Lunbo lunbo) {
                Logger.e(lunbo.toString());
                if ("ok".equals(lunbo.getState())) {
                    mView.onH5lunbo(lunbo.getData());
                } else {
                    UIHelper.showToast(lunbo.getMsg());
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
     * 活动弹窗,存到Hawk "main_ad_active",MainActivity显示第一条
     */
    public void getActive() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "h5lunbo");
        // Same endpoint as getH5Lunbo; only this type value differs.
        params.put("type", "active");

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        // No loading indicator is shown for this request, so both progress hooks are empty.
        RxManager.getInstance().doSubscribe(mModel.<H5Lunbo>getH5Lunbo(map.get("data")), new RxSubscriber<H5Lunbo>(false) {
            @Override
            protected void _showProgressDlg() {
            }

            @Override
            protected void _cancelProgressDlg() {
            }

            @Override
            protected void _onNext(H5Lunbo lunbo) {
                Logger.e(lunbo.toString());
                if ("ok".equals(lunbo.getState())) {
                    // Stored only on an ok reply, so a failed state or a network error leaves any
                    // earlier entry in place.
                    Hawk.put("main_ad_active", lunbo.getData());
                }
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });
    }

    /**
     * 启动广告,存到Hawk "splash_ad",图片下载到 files/splash_img.jpg 供下次启动显示
     */
    public void getSplashAds(Activity activity) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "splash");

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));

        // The target path is built now from the activity's files directory, for example
        // <filesDir>/splash_img.jpg, so the callbacks do not need the activity later.
        final File img = new File(activity.getFilesDir().getAbsolutePath() + "/splash_img.jpg");

        RxManager.getInstance().doSubscribe(mModel.getSplashAd(map.get("data")), new RxSubscriber<BaseData<ArrayList<SplashAd>>>(false) {
            @Override
            protected void _showProgressDlg() {
            }

            @Override
            protected void _cancelProgressDlg() {
            }

            @Override
            protected void _onNext(BaseData<ArrayList<SplashAd>> data) {
                Logger.e(data.toString());
                if ("ok".equals(data.getState())) {
                    ArrayList<SplashAd> ads = data.getData();
                    // Only the first ad is used; a null or empty list removes the cached
                    // "splash_ad" entry but leaves any saved image file on disk.
                    if (ads != null && ads.size() > 0) {
                        SplashAd ad = ads.get(0);
                        // The ad record is saved before the asynchronous download starts, so it
                        // can be present while the image on disk is still the previous one or
                        // absent.
                        Hawk.put("splash_ad", ad);
                        // No download starts for a null or empty picture URL, so the previous
                        // image file stays.
                        if (ad.getPic() != null && !ad.getPic().isEmpty()) {
                            downloadImg(ad.getPic(), img);
                        }
                    } else {
                        Hawk.delete("splash_ad");
                    }
                }
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });
    }

    /**
     * 先写临时文件再改名,启动页不会读到写了一半的图片
     */
    private void downloadImg(String url, File img) {
        // Request.Builder.url throws IllegalArgumentException for a URL OkHttp cannot parse, and
        // that happens here on the caller's thread inside _onNext.
        Request request = new Request.Builder().url(url).build();
        // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks run off the main
        // thread; a new client is created for each download.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e("splash img: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply is closed and nothing is written, so the old image stays.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                // With img at files/splash_img.jpg, the body is written to
                // files/splash_img.jpg.temp first.
                File temp = new File(img.getAbsolutePath() + ".temp");
                BufferedSink sink = Okio.buffer(Okio.sink(temp));
                sink.writeAll(response.body().source());
                sink.close();
                response.close();
                // The file takes the name the launch screen reads only after the sink is closed
                // and the whole body is written.
                temp.renameTo(img);
            }
        });
    }
}
