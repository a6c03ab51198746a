/*
 * Fetches the signed-in user's list of submitted reward claims and passes it to the view, or shows
 * the server message when the state is not "ok". When UserUtil.isLogin() is false, nothing is sent
 * and the view is never called. Username and token go into a TreeMap together with api, tgid and a
 * sign. The map is then encoded into one data value for BtUserService.getRecordList.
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
import com.quavizo.qqs7.api.service.BtUserService;
import com.quavizo.qqs7.data.User;
import com.quavizo.qqs7.data.bt.BtRecord;
import com.quavizo.qqs7.mvp.view.BtRecordView;
import com.quavizo.qqs7.ui.activity.BtRequestFuliRecordsActivity;
import com.quavizo.qqs7.util.UserUtil;

import java.util.Map;
import java.util.TreeMap;

public class BtRecordPresenter extends BasePresenter<BtRecordView> {

    public void getRecordList() {
        if (UserUtil.isLogin()) {
            User user = UserUtil.getUser();
            // Logs the user's toString output before the request is built.
            Log.e("BtRecordPresenter", user.toString());

            Map<String, String> params = new TreeMap<>();
            params.put("api", "reward_list");
            params.put("username", user.getUserName());
            params.put("token", user.getToken());

            params.put("tgid", UserUtil.getTgid());
            params.put("sign", AppUtils.getSignKey(params));
            // Only the key names are logged here, so no token value appears in this log line.
            Logger.e("params:" + params.keySet());


            final Map<String, String> map = new TreeMap<>();
            map.put("data", Des.encode(AppUtils.MapToString(params)));


            BtUserService service = NetManager.getInstance().create(BtUserService.class);
            // mView must be a BtRequestFuliRecordsActivity, because loading and loadingComplete
            // are reached through that cast.
            RxManager.getInstance().doSubscribe(service.getRecordList(map.get("data")), new RxSubscriber<BtRecord>(false) {
                @Override
                protected void _showProgressDlg() {
                    if (null != mView) {
                        ((BtRequestFuliRecordsActivity) mView).loading();
                    }
                }

                @Override
                protected void _cancelProgressDlg() {
                    if (null != mView) {
                        ((BtRequestFuliRecordsActivity) mView).loadingComplete();
                    }
                }

                @Override
                protected void _onNext(BtRecord record) {
                    // When the state is "ok", the whole data payload goes to onRecordOk; nothing
                    // is filtered here.
                    if (record.getState().equals("ok")) {
                        mView.onRecordOk(record.getData());
                    } else {
                        UIHelper.showToast(record.getMsg());
                    }
                }

                @Override
                protected void _onError() {
                    Logger.e("onError");
                }
            });
        }
    }
}
