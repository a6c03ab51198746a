/*
 * Loads game lists for the mobile-game page through the gamelist api: getNewGames asks for one
 * page ordered by "new", and getGameData filters by first letter, type or a search word. Both sign
 * and encode their parameters the same way, fetch through the shared GameModelImpl, and toggle
 * loading on the MainActivity that hosts the MobileGameFragment view, so the view must be that
 * fragment attached to that activity. Results go to the view on state "ok"; otherwise the server
 * message is toasted and onError() is called.
 */
package com.quavizo.qqs7.mvp.presenter;

import com.orhanobut.logger.Logger;
import com.quavizo.mvplib.presenter.BasePresenter;
import com.quavizo.mvplib.rx.RxManager;
import com.quavizo.mvplib.rx.RxSubscriber;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.mvplib.utils.chuyou.AppUtils;
import com.quavizo.mvplib.utils.chuyou.Des;
import com.quavizo.qqs7.data.page_game.Game;
import com.quavizo.qqs7.mvp.model.IGameModel;
import com.quavizo.qqs7.mvp.model.impl.GameModelImpl;
import com.quavizo.qqs7.mvp.view.GameView;
import com.quavizo.qqs7.ui.activity.MainActivity;
import com.quavizo.qqs7.ui.fragment.MobileGameFragment;
import com.quavizo.qqs7.util.UserUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 手机游戏
 */
public class GamePresenter extends BasePresenter<GameView> {

    /**
     * One model per presenter, reused by both requests.
     */
    private IGameModel mModel = new GameModelImpl();

    /**
     * 新游列表,按上线时间排序
     */
    public void getNewGames(int page) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gamelist");
        // page is sent as its decimal text, e.g. 2 becomes "2".
        params.put("page", page + "");
        params.put("order", "new");

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        RxManager.getInstance().doSubscribe(mModel.getGameData(map.get("data")), new RxSubscriber<Game>(false) {
            @Override
            protected void _showProgressDlg() {
                // getActivity is read when the callback runs; the casts assume the fragment is
                // then attached to a MainActivity.
                if (null != mView) {
                    ((MainActivity) (((MobileGameFragment) mView).getActivity())).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((MainActivity) (((MobileGameFragment) mView).getActivity())).loadingComplete();
                }
            }

            @Override
            protected void _onNext(Game game) {
                Logger.e(game.toString());
                if ("ok".equals(game.getState())) {
                    mView.onNewGames(game.getData().getGame_list());
                } else {
                    UIHelper.showToast(game.getMsg());
                    mView.onError();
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
     * @param type   1 全部, 2 按首字母 zm, 3 按类型 typeid
     * @param search 关键字,空则不传
     */
    public void getGameData(int type, int page, String zm, String typeid, String search) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "gamelist");
        params.put("page", page + "");
        // type 1, or any value other than 2 and 3, adds no filter and lists all games; e.g. type 3
        // with typeid "5" adds interest_id=5.
        if (type == 2) {
            params.put("zm", zm);
        } else if (type == 3) {
            params.put("interest_id", typeid);
        }
        // A null or empty search adds no word_v; a keyword is URL-encoded as UTF-8 before signing,
        // so the sign covers the encoded form, e.g. "a b" becomes "a+b".
        if (search != null && !search.isEmpty()) {
            try {
                params.put("word_v", URLEncoder.encode(search, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        RxManager.getInstance().doSubscribe(mModel.getGameData(map.get("data")), new RxSubscriber<Game>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((MainActivity) (((MobileGameFragment) mView).getActivity())).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((MainActivity) (((MobileGameFragment) mView).getActivity())).loadingComplete();
                }
            }

            @Override
            protected void _onNext(Game game) {
                Logger.e(game.toString());
                if ("ok".equals(game.getState())) {
                    // The genre list is passed before the game list, so the view gets its filters
                    // first.
                    mView.onGenreList(game.getData().getInterest_list());
                    mView.onGameList(game.getData().getGame_list());
                } else {
                    UIHelper.showToast(game.getMsg());
                    mView.onError();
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
