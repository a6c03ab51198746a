/*
 * Shows two server lists, mobile and H5, in two RecyclerViews that a RadioGroup switches between.
 * fetData asks the presenter for both lists, and the presenter answers through onServerData or
 * onH5Data. Each callback marks the first entry of today's and tomorrow's lists as a tagged "head"
 * item, merges the lists with today first, and passes them to signView or signH5. Those methods
 * fill the adapters that initHeader creates, so initHeader must have run before any data arrives.
 */
package com.quavizo.qqs7.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.orhanobut.logger.Logger;
import com.quavizo.mvplib.ui.fragment.BaseMvpFragment;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.h5.H5ServerBean;
import com.quavizo.qqs7.data.h5.H5ServerList;
import com.quavizo.qqs7.data.page_server.ServerData;
import com.quavizo.qqs7.data.page_server.ServerDataToday_server;
import com.quavizo.qqs7.mvp.presenter.ServerPresenter;
import com.quavizo.qqs7.mvp.view.ServerView;
import com.quavizo.qqs7.ui.activity.MainActivity;
import com.quavizo.qqs7.ui.adapter.H5ServerTypeAdapter;
import com.quavizo.qqs7.ui.adapter.ServerTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServerFragment extends BaseMvpFragment<ServerView, ServerPresenter> implements ServerView {

    private RecyclerView rlv_mobile;
    private RecyclerView rlv_h5;

    private ServerTypeAdapter mobile_adapter;
    private H5ServerTypeAdapter h5_adapter;

    @Override
    protected ServerPresenter initPresenter() {
        return new ServerPresenter();
    }

    /**
     * Both lists are requested up front, so both adapters usually hold data before the user
     * switches tabs.
     */
    @Override
    protected void fetData() {
        mPresenter.getServerList();
        mPresenter.getH5ServerList();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_server;
    }

    @Override
    protected void initView() {
        initHeader();
    }

    /**
     * A null list leaves the adapter unchanged; otherwise its contents are replaced and the
     * adapter is attached again.
     */
    private void signH5(ArrayList<H5ServerBean> today_server) {
        if (today_server != null) {
            h5_adapter.setAll(today_server);
            rlv_h5.setAdapter(h5_adapter);
        }

    }

    private void signView(ArrayList<ServerDataToday_server> today_server) {

        if (today_server != null) {
            mobile_adapter.setAll(today_server);

            rlv_mobile.setAdapter(mobile_adapter);
        }
    }


    /**
     * The cast assumes this fragment is hosted by MainActivity.
     */
    private void initHeader() {
        View download = mRootView.findViewById(R.id.header_download);
        download.setOnClickListener(view -> ((MainActivity) getActivity()).showShareDialog());
        RadioGroup rg = mRootView.findViewById(R.id.rg);
        rlv_mobile = mRootView.findViewById(R.id.rlv_mobile);
        rlv_h5 = mRootView.findViewById(R.id.rlv_h5);

        // The H5 list gets a separate LinearLayoutManager because one RecyclerView cannot share a
        // layout manager with another.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        // Both adapters start empty, so getItemCount is 0 until a response arrives, and the tab
        // listener uses that to decide whether to fetch again.
        mobile_adapter = new ServerTypeAdapter(getContext(), new ArrayList());
        h5_adapter = new H5ServerTypeAdapter(getContext(), new ArrayList());

        rlv_h5.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv_mobile.setLayoutManager(manager);

        // Switching tabs hides the other list and either reattaches a filled adapter or requests
        // the data again. For example, choosing H5 before its first response has arrived finds a
        // count of 0 and calls getH5ServerList a second time.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_mobile) {
                rlv_h5.setVisibility(View.GONE);
                rlv_mobile.setVisibility(View.VISIBLE);
                if (mobile_adapter != null && mobile_adapter.getItemCount() > 0) {
                    rlv_mobile.setAdapter(mobile_adapter);
                } else {
                    mPresenter.getServerList();
                }
            } else if (checkedId == R.id.rb_h5) {
                rlv_h5.setVisibility(View.VISIBLE);
                rlv_mobile.setVisibility(View.GONE);
                if (h5_adapter != null && h5_adapter.getItemCount() > 0) {
                    rlv_h5.setAdapter(h5_adapter);
                } else {
                    mPresenter.getH5ServerList();
                }

            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onServerData(ServerData data) {
        ArrayList<ServerDataToday_server> today_server = data.getToday_server();
        ArrayList<ServerDataToday_server> tommorow_server = data.getTommorow_server();
        // Only the first item of each non-empty day is changed. For today [A, B] and tomorrow [C],
        // allServers becomes [A(head, 今天), B, C(head, 明天)].
        if (today_server != null && today_server.size() > 0) {
            today_server.get(0).setType("head");
            today_server.get(0).setTag("今天");
        }
        if (tommorow_server != null && tommorow_server.size() > 0) {
            tommorow_server.get(0).setType("head");
            tommorow_server.get(0).setTag("明天");
        }
        // A null day list is treated as empty, so the merged list can be empty but is never null.
        ArrayList<ServerDataToday_server> allServers = new ArrayList<>();
        if (today_server != null) {
            for (ServerDataToday_server server : today_server) {
                allServers.add(server);
            }
        }
        if (tommorow_server != null) {
            for (ServerDataToday_server server : tommorow_server) {
                allServers.add(server);
            }
        }
        signView(allServers);
    }

    @Override
    public void onH5ServerOk(H5ServerList.DataBean data) {
        // The H5 lists are plain Lists, so they are copied into a new ArrayList to match the type
        // signH5 takes.
        List<H5ServerBean> today_server = data.getToday_server();
        List<H5ServerBean> tommorow_server = data.getTommorow_server();
        if (today_server != null && today_server.size() > 0) {
            today_server.get(0).setType("head");
            today_server.get(0).setTag("今天");
        }
        if (tommorow_server != null && tommorow_server.size() > 0) {
            tommorow_server.get(0).setType("head");
            tommorow_server.get(0).setTag("明天");
        }
        ArrayList<H5ServerBean> allServers = new ArrayList<>();
        if (today_server != null) {
            for (H5ServerBean server : today_server) {
                allServers.add(server);
            }
        }
        if (tommorow_server != null) {
            for (H5ServerBean server : tommorow_server) {
                allServers.add(server);
            }
        }
        signH5(allServers);
    }

    @Override
    public void onH5Data(H5ServerList data) {
        // Logs the payload at error level and then handles it the same way as onH5ServerOk.
        Logger.e(data.getData().toString());
        onH5ServerOk(data.getData());
    }
}
