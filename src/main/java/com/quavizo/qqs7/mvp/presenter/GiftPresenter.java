/*
 * Lists, searches and claims gift packs. getGiftListNew and searchNew both call giftlist through
 * the shared GiftModelImpl, the first for a given page and the second for page 1 filtered by a
 * URL-encoded game name, and show loading on the BaseActivity hosting the Fragment view. getGift
 * calls getCardstr for the logged-in user through GiftGetService, stores the returned code with
 * GiftUtils under the user's name and hands it to the given GameDetailFragment. Every request
 * signs a sorted parameter map, encodes it with Des.encode and sends the one resulting string.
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
import com.quavizo.qqs7.api.service.GiftGetService;
import com.quavizo.qqs7.data.User;
import com.quavizo.qqs7.data.gift_cdkey.GiftGet;
import com.quavizo.qqs7.data.gift_new.NewGift;
import com.quavizo.qqs7.mvp.model.IGiftModel;
import com.quavizo.qqs7.mvp.model.impl.GiftModelImpl;
import com.quavizo.qqs7.mvp.view.GiftView;
import com.quavizo.qqs7.ui.activity.GameDetailActivity;
import com.quavizo.qqs7.ui.fragment.GameDetailFragment;
import com.quavizo.qqs7.util.GiftUtils;
import com.quavizo.qqs7.util.UserUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 礼包
 */
public class GiftPresenter extends BasePresenter<GiftView> {

    /**
     * Shared by the two list requests; getGift goes through GiftGetService instead.
     */
    private IGiftModel mModel = new GiftModelImpl();

    public void getGiftListNew(String page) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "giftlist");
        // page arrives already as text and is passed on unchanged.
        params.put("page", page);

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        RxManager.getInstance().doSubscribe(mModel.getNewGiftData(map.get("data")), new RxSubscriber<NewGift>(false) {
            @Override
            protected void _showProgressDlg() {
                // The view must be a Fragment whose activity is a BaseActivity, or these casts
                // throw.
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
            protected void _onNext(NewGift gift) {
                Logger.e(gift.toString());
                if ("ok".equals(gift.getState())) {
                    // onNewData and onNewSearchOK receive the same data; only the callback tells
                    // the view whether it was a page load or a search.
                    mView.onNewData(gift.getData());
                } else {
                    UIHelper.showToast(gift.getMsg());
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
     * 按游戏名搜索礼包
     */
    public void searchNew(String keyword) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "giftlist");
        // Searches always start at page 1; this method takes no page.
        params.put("page", "1");
        try {
            // Encoded before signing so the sign covers the encoded text; if encoding failed,
            // word_v would be absent and the request would match getGiftListNew("1").
            params.put("word_v", URLEncoder.encode(keyword, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        RxManager.getInstance().doSubscribe(mModel.getNewGiftData(map.get("data")), new RxSubscriber<NewGift>(false) {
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
            protected void _onNext(NewGift gift) {
                Logger.e(gift.toString());
                if ("ok".equals(gift.getState())) {
                    mView.onNewSearchOK(gift.getData());
                } else {
                    UIHelper.showToast(gift.getMsg());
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
     * 领取礼包码,调用方已确认登录
     */
    public void getGift(GameDetailFragment f, String cardId) {
        User user = UserUtil.getUser();

        Map<String, String> params = new TreeMap<>();
        params.put("api", "getCardstr");
        params.put("username", user.getUserName());
        params.put("token", user.getToken());
        params.put("cardid", cardId);

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params.keySet());

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        GiftGetService service = NetManager.getInstance().create(GiftGetService.class);
        RxManager.getInstance().doSubscribe(service.getGiftKey(map.get("data")), new RxSubscriber<GiftGet>(false) {
            // Loading goes through the passed fragment's activity, which must be a
            // GameDetailActivity, rather than through mView.
            @Override
            protected void _showProgressDlg() {
                ((GameDetailActivity) f.getActivity()).loading();
            }

            @Override
            protected void _cancelProgressDlg() {
                ((GameDetailActivity) f.getActivity()).loadingComplete();
            }

            @Override
            protected void _onNext(GiftGet gift) {
                Logger.e(gift.toString());
                if ("ok".equals(gift.getState())) {
                    // The code is stored under the user name before the fragment is told, so it is
                    // already saved when getCardStrOk runs.
                    GiftUtils.putGift(user.getUserName(), gift.getData());
                    f.getCardStrOk(gift.getData());
                } else {
                    UIHelper.showToast(gift.getMsg());
                }
            }

            @Override
            protected void _onError() {
                // A failed call is only logged; neither the fragment nor mView is told.
                Logger.e("onError");
            }
        });
    }
}
