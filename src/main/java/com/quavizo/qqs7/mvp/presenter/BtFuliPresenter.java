/*
 * Sends three requests for the BT welfare screen, each on behalf of the signed-in user: it submits
 * a reward claim, fetches the reward days for one game account, and fetches the user's past
 * accounts. Each method does nothing at all when UserUtil.isLogin() is false, so the view gets no
 * callback. Each method builds a TreeMap whose first entries are api, username and token, then
 * adds tgid and a sign computed over everything already in the map. Only the Des.encode result of
 * MapToString is sent, as the single data argument of a BtUserService call. Results reach the
 * attached view through mView, and its success callbacks fire only when the response state is
 * "ok".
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
import com.quavizo.qqs7.data.bt.BtHistoryAccounts;
import com.quavizo.qqs7.data.bt.BtRecordTimes;
import com.quavizo.qqs7.mvp.view.BtFuliView;
import com.quavizo.qqs7.ui.activity.BtRequestFuliActivity;
import com.quavizo.qqs7.util.UserUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BtFuliPresenter extends BasePresenter<BtFuliView> {

    /**
     * area and juese are always URL-encoded, so callers must pass them. remark and jueseId are
     * optional and are left out of the request when null or empty. num and date are sent as given,
     * under total and payday.
     */
    public void requestFuli(String gameid, String account, String area, String juese, String jueseId, String num, String date,String remark) {
        if (UserUtil.isLogin()) {
            User user = UserUtil.getUser();

            // A TreeMap keeps its keys in sorted order, so iterating over params gives the same
            // sequence whatever order the puts happen in.
            Map<String, String> params = new TreeMap<>();
            params.put("api", "appeal_reward");
            params.put("username", user.getUserName());
            params.put("token", user.getToken());

            params.put("gameid", gameid);
            params.put("account", account);

            // Every Java platform must support UTF-8, so this catch is not expected to run. If it
            // did, the fields after the one that failed would be skipped and the request would
            // still be sent.
            try {
                if (remark!=null && ! remark.isEmpty()){
                    // URLEncoder turns a space into '+' and other reserved or non-ASCII characters
                    // into %XX bytes; for example, "a b" becomes "a+b".
                    params.put("user_beizhu",URLEncoder.encode(remark,"utf-8"));
                }
                params.put("servername", URLEncoder.encode(area,"utf-8"));
                params.put("rolename", URLEncoder.encode(juese,"utf-8"));
                if(jueseId!=null && !jueseId.isEmpty()){
                    params.put("role_id", URLEncoder.encode(jueseId,"utf-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.put("payday", date);
            params.put("total", num);

            params.put("tgid", UserUtil.getTgid());
            // The sign is computed from the map as it stands at this point, so it covers every key
            // put above. A parameter added after this line would not be part of the signed
            // content.
            params.put("sign", AppUtils.getSignKey(params));
            // Only the key names are logged, not the values, so the token does not appear in these
            // two log lines.
            Logger.e("params:" + params.keySet());
            Log.e("BtFuliPresenter", params.keySet().toString());

            // This wrapper map holds only the data entry, which is read straight back out and
            // passed to the service call.
            final Map<String, String> map = new TreeMap<>();
            map.put("data", Des.encode(AppUtils.MapToString(params)));


            BtUserService service = NetManager.getInstance().create(BtUserService.class);
            // mView must be a BtRequestFuliActivity, because the progress callbacks cast it to
            // that class to show and hide the loading indicator.
            RxManager.getInstance().doSubscribe(service.requireFuli(map.get("data")), new RxSubscriber<String>(false) {
                @Override
                protected void _showProgressDlg() {
                    if (null != mView) {
                        ((BtRequestFuliActivity) mView).loading();
                    }
                }

                @Override
                protected void _cancelProgressDlg() {
                    if (null != mView) {
                        ((BtRequestFuliActivity) mView).loadingComplete();
                    }
                }

                @Override
                protected void _onNext(String json) {
                    Logger.e(json);
                    try {
                        // optString returns an empty string for a missing key. A response with no
                        // state therefore takes the else branch, and a response with no msg shows
                        // an empty toast.
                        JSONObject jsonObject = new JSONObject(json);
                        String state=jsonObject.optString("state");
                        String msg=jsonObject.optString("msg");
                        if(state.equals("ok")){
                            UIHelper.showToast("申请福利成功!");
                            // requestOk runs only when the state is "ok"; every other state just
                            // shows the server message.
                            mView.requestOk();
                        }else{
                            UIHelper.showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void _onError() {
                    Logger.e("onError");
                }
            });
        }
    }


    /**
     * Asks for reward data for one game account and hands the days in the response data to
     * mView.onRewardOk. This call does not show a loading indicator.
     */
    public void getTimes(String gameid, String account) {
        if (UserUtil.isLogin()) {
            User user = UserUtil.getUser();

            Map<String, String> params = new TreeMap<>();
            params.put("api", "reward_gamelist");
            params.put("username", user.getUserName());
            params.put("token", user.getToken());

            params.put("gameid", gameid);
            params.put("account", account);
            params.put("tgid", UserUtil.getTgid());
            params.put("sign", AppUtils.getSignKey(params));
            Logger.e("params:" + params.keySet());
            Log.e("BtFuliPresenter", params.keySet().toString());

            final Map<String, String> map = new TreeMap<>();
            map.put("data", Des.encode(AppUtils.MapToString(params)));


            BtUserService service = NetManager.getInstance().create(BtUserService.class);
            RxManager.getInstance().doSubscribe(service.requireFuliTimes(map.get("data")), new RxSubscriber<BtRecordTimes>(false) {
                @Override
                protected void _showProgressDlg() {
                }

                @Override
                protected void _cancelProgressDlg() {
                }

                @Override
                protected void _onNext(BtRecordTimes times) {
                    Log.e("BtFuliPresenter", times.toString());

                    // A state other than "ok" is ignored without a toast or any view callback.
                    if(times.getState().equals("ok")){
                        mView.onRewardOk(times.getData().getDays());
                    }
                }

                @Override
                protected void _onError() {
                    Logger.e("onError");
                }
            });
        }
    }


    /**
     * Lists the accounts the signed-in user has used before. The request carries only api,
     * username, token, tgid and sign.
     */
    public void getHistoryAccounts() {
        if (UserUtil.isLogin()) {
            User user = UserUtil.getUser();

            Map<String, String> params = new TreeMap<>();
            params.put("api", "history_user_bt");
            params.put("username", user.getUserName());
            params.put("token", user.getToken());

            params.put("tgid", UserUtil.getTgid());
            params.put("sign", AppUtils.getSignKey(params));
            Logger.e("params:" + params.keySet());
            Log.e("BtFuliPresenter", params.keySet().toString());

            final Map<String, String> map = new TreeMap<>();
            map.put("data", Des.encode(AppUtils.MapToString(params)));


            BtUserService service = NetManager.getInstance().create(BtUserService.class);
            RxManager.getInstance().doSubscribe(service.getHistoryAccount(map.get("data")), new RxSubscriber<BtHistoryAccounts>(false) {
                @Override
                protected void _showProgressDlg() {
                }

                @Override
                protected void _cancelProgressDlg() {
                }

                @Override
                protected void _onNext(BtHistoryAccounts accounts) {
                    Log.e("BtFuliPresenter", accounts.toString());

                    // The whole data list goes to onHistoryOk, and only when the state is "ok";
                    // other states give no feedback.
                    if(accounts.getState().equals("ok")){
                        mView.onHistoryOk(accounts.getData());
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
