/*
 * Backs the search screen with three requests. loadPopularData fetches hot search terms through
 * IGameModel. search looks up mobile games by keyword through the same model. getH5List looks up
 * H5 games by keyword through H5GameService. Each builds a TreeMap of parameters, adds tgid and
 * sign, Des-encodes the serialized map into one data string, subscribes through RxManager and
 * passes the matching part of the response to the GameView. The progress hooks cast the view to
 * SearchActivity, so the view must be one.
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
import com.quavizo.qqs7.data.SearchData;
import com.quavizo.qqs7.data.h5.H5GameList;
import com.quavizo.qqs7.data.page_game.Game;
import com.quavizo.qqs7.mvp.model.IGameModel;
import com.quavizo.qqs7.mvp.model.impl.GameModelImpl;
import com.quavizo.qqs7.mvp.view.GameView;
import com.quavizo.qqs7.ui.activity.SearchActivity;
import com.quavizo.qqs7.util.UserUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 搜索
 */
public class SearchPresenter extends BasePresenter<GameView> {

    /**
     * Shared by loadPopularData and search. getH5List bypasses it and creates H5GameService
     * itself.
     */
    private IGameModel mModel = new GameModelImpl();

    /**
     * 热门搜索
     */
    public void loadPopularData() {
        Map<String, String> params = new TreeMap<>();
        // hotsearch takes no keyword or page, only api, tgid and sign.
        params.put("api", "hotsearch");

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        // The response is parsed as SearchData, unlike the Game and H5GameList types used by the
        // two keyword searches.
        RxManager.getInstance().doSubscribe(mModel.getSearchData(map.get("data")), new RxSubscriber<SearchData>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((SearchActivity) mView).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((SearchActivity) mView).loadingComplete();
                }
            }

            @Override
            protected void _onNext(SearchData data) {
                Logger.e(data.toString());
                if ("ok".equals(data.getState())) {
                    // The data payload goes to onLoadOk as-is. A non-ok state only shows a toast.
                    mView.onLoadOk(data.getData());
                } else {
                    UIHelper.showToast(data.getMsg());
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
     * 搜索手机游戏
     */
    public void search(String keyword) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gamelist");
        // Only page 1 is requested; this presenter never fetches a later page.
        params.put("page", "1");
        try {
            // The keyword is URL-encoded before signing, so both the signed and the sent value are
            // the encoded form; for example "a b" becomes "a+b". A null keyword makes encode throw
            // a NullPointerException, which this catch does not handle.
            params.put("word_v", URLEncoder.encode(keyword, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch does not run in practice. If
            // it did, word_v would be missing and the request would go out with no keyword.
            e.printStackTrace();
        }

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        // Sends the same parameters as getH5List, but through the game model and parsed as Game.
        // The two differ in endpoint, response type and view callback.
        RxManager.getInstance().doSubscribe(mModel.getGameData(map.get("data")), new RxSubscriber<Game>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((SearchActivity) mView).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((SearchActivity) mView).loadingComplete();
                }
            }

            @Override
            protected void _onNext(Game game) {
                Logger.e(game.toString());
                if ("ok".equals(game.getState())) {
                    // Only the game_list part of the data reaches the view.
                    mView.onGameList(game.getData().getGame_list());
                } else {
                    UIHelper.showToast(game.getMsg());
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
     * 搜索H5游戏
     */
    public void getH5List(String keyword) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gamelist");
        params.put("page", "1");
        try {
            // Encoded exactly as in search, so the same keyword yields the same word_v value in
            // both requests.
            params.put("word_v", URLEncoder.encode(keyword, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        H5GameService service = NetManager.getInstance().create(H5GameService.class);
        // H5GameService is created from NetManager on each call.
        RxManager.getInstance().doSubscribe(service.getH5List(map.get("data")), new RxSubscriber<H5GameList>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((SearchActivity) mView).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((SearchActivity) mView).loadingComplete();
                }
            }

            @Override
            protected void _onNext(H5GameList list) {
                Logger.e(list.toString());
                if ("ok".equals(list.getState())) {
                    // The whole data list goes to onH5GameList. Rejections and failures are
                    // handled as in the other two requests.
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
