/*
 * Loads one page of the general game list, with interest_id fixed at "2", and passes that page's
 * game_list to the view. The parameters go into a TreeMap and are signed, then passed through
 * Des.encode as a single data value to GameService.getGameData. No login is needed.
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
import com.quavizo.qqs7.api.service.GameService;
import com.quavizo.qqs7.data.page_game.Game;
import com.quavizo.qqs7.mvp.view.BtView;
import com.quavizo.qqs7.ui.activity.MainActivity;
import com.quavizo.qqs7.ui.fragment.BtGameFragment;
import com.quavizo.qqs7.util.UserUtil;

import java.util.Map;
import java.util.TreeMap;

public class BtPresenter extends BasePresenter<BtView> {

    public void getBtGameList(int page) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "gamelist");
        params.put("page", page + "");
        params.put("interest_id", "2");

        params.put("tgid", UserUtil.getTgid());
        // The sign is taken after interest_id and tgid are added, so both are part of it.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        GameService service = NetManager.getInstance().create(GameService.class);
        // Progress is shown on the MainActivity that hosts the view, so mView must be a
        // BtGameFragment attached to one.
        RxManager.getInstance().doSubscribe(service.getGameData(map.get("data")), new RxSubscriber<Game>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((MainActivity) (((BtGameFragment) mView).getActivity())).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((MainActivity) (((BtGameFragment) mView).getActivity())).loadingComplete();
                }
            }

            @Override
            protected void _onNext(Game game) {
                // The response is checked for null before use. A null response does nothing, "ok"
                // delivers the list, and any other state shows the message.
                if (null != game && game.getState().equals("ok")) {
                    Logger.e(game.toString());
                    mView.onBtOk(game.getData().getGame_list());
                } else if (null != game) {
                    UIHelper.showToast(game.getMsg());
                }
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
            }
        });

    }
}
