/*
 * Loads server-opening lists for a ServerFragment. getServerList fetches through IServerModel and
 * parses a Server response. getH5ServerList fetches through H5GameService and parses an
 * H5ServerList. Both send the same signed parameters (api "serverlist" plus tgid and sign),
 * Des-encoded into one data string, so only the service and the response type tell them apart.
 * Progress is shown on the host activity, which requires the view to be a ServerFragment attached
 * to MainActivity.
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
import com.quavizo.qqs7.data.h5.H5ServerList;
import com.quavizo.qqs7.data.page_server.Server;
import com.quavizo.qqs7.mvp.model.IServerModel;
import com.quavizo.qqs7.mvp.model.impl.ServerModelImpl;
import com.quavizo.qqs7.mvp.view.ServerView;
import com.quavizo.qqs7.ui.activity.MainActivity;
import com.quavizo.qqs7.ui.fragment.ServerFragment;
import com.quavizo.qqs7.util.UserUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 开服表
 */
public class ServerPresenter extends BasePresenter<ServerView> {

    /**
     * Only getServerList uses the model.
     */
    private IServerModel mModel = new ServerModelImpl();

    public void getServerList() {
        Map<String, String> params = new TreeMap<>();
        // No paging or filter field is sent, so the full list is requested in one call.
        params.put("api", "serverlist");

        params.put("tgid", UserUtil.getTgid());
        // The sign covers only api and tgid, the only fields in the map at this point.
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        // The same encoded string goes to either service; the one chosen decides how the reply is
        // parsed.
        RxManager.getInstance().doSubscribe(mModel.getServerData(map.get("data")), new RxSubscriber<Server>(false) {
            @Override
            protected void _showProgressDlg() {
                // Casting mView to ServerFragment and its activity to MainActivity means this
                // presenter cannot drive any other view or host.
                if (null != mView) {
                    ((MainActivity) (((ServerFragment) mView).getActivity())).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((MainActivity) (((ServerFragment) mView).getActivity())).loadingComplete();
                }
            }

            @Override
            protected void _onNext(Server server) {
                Logger.e(server.toString());
                if ("ok".equals(server.getState())) {
                    // Only the data part of Server is passed here, while the H5 method passes the
                    // whole response object.
                    mView.onServerData(server.getData());
                } else {
                    // A non-ok state only shows a toast, and the view keeps whatever it showed
                    // before.
                    UIHelper.showToast(server.getMsg());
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
     * H5开服表
     */
    public void getH5ServerList() {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "serverlist");

        params.put("tgid", UserUtil.getTgid());
        params.put("sign", AppUtils.getSignKey(params));
        Logger.e("params:" + params);

        final Map<String, String> map = new TreeMap<>();
        map.put("data", Des.encode(AppUtils.MapToString(params)));


        H5GameService service = NetManager.getInstance().create(H5GameService.class);
        RxManager.getInstance().doSubscribe(service.getH5ServerList(map.get("data")), new RxSubscriber<H5ServerList>(false) {
            @Override
            protected void _showProgressDlg() {
                if (null != mView) {
                    ((MainActivity) (((ServerFragment) mView).getActivity())).loading();
                }
            }

            @Override
            protected void _cancelProgressDlg() {
                if (null != mView) {
                    ((MainActivity) (((ServerFragment) mView).getActivity())).loadingComplete();
                }
            }

            @Override
            protected void _onNext(H5ServerList list) {
                Logger.e(list.toString());
                if ("ok".equals(list.getState())) {
                    // The whole H5ServerList is handed over, not just its data, so the view
                    // receives state and msg along with the data.
                    mView.onH5Data(list);
                } else {
                    UIHelper.showToast(list.getMsg());
                }
            }

            @Override
            protected void _onError() {
                Logger.e("onError");
                if (null != mView) {
                    // In both methods failures reach the view's onError, but rejected responses
                    // never do.
                    mView.onError();
                }
            }
        });
    }
}
