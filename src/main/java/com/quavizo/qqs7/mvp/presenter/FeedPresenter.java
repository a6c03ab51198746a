/*
 * Sends one feedback message for the logged-in user. feedBack puts the user's name and token, the
 * contact and the text into a sorted map, adds tgid and a sign computed over those entries,
 * encodes the joined map with Des.encode and posts that single string. The subscriber toggles the
 * FeedBackActivity loading state and reports the reply to the view.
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
import com.quavizo.qqs7.api.service.FeedService;
import com.quavizo.qqs7.data.BaseD;
import com.quavizo.qqs7.data.User;
import com.quavizo.qqs7.mvp.view.FeedView;
import com.quavizo.qqs7.ui.activity.FeedBackActivity;
import com.quavizo.qqs7.util.UserUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 意见反馈
 */
public class FeedPresenter extends BasePresenter<FeedView> {

    /**
     * @param method  联系方式
     * @param content 反馈内容
     */
    public void feedBack(String method, String content) {
        User user = UserUtil.getUser();

        // TreeMap keeps keys sorted, so getSignKey and MapToString see the parameters in a fixed
        // order; sign is put last so it is not part of its own input.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "feedback");
        params.put("username", user.getUserName());
        params.put("token", user.getToken());
        params.put("contact", method);
        params.put("content", content);

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params.keySet());

        final Map<String, String> map = new TreeMap<>();
        // Only the encoded string reaches the service; this wrapper map just holds it.
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        FeedService service = NetManager.getInstance().create(FeedService.class);
        RxManager.getInstance().doSubscribe(service.sendFeedback(map.get("data")), new RxSubscriber<BaseD>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((FeedBackActivity) mView).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((FeedBackActivity) mView).loadingComplete();
                }
            }

            @Override
            protected void _onNext(BaseD d) {
                Logger.e(d.toString());
                // The server message is toasted on success and failure alike; isOK then picks ok()
                // or onError().
                UIHelper.showToast(d.getMsg());
                if (d.isOK()) {
                    mView.ok();
                } else {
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
