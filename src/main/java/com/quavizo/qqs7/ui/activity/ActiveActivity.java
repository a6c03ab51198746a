/*
 * Shows a pull-to-refresh, load-more list of activities one page at a time. initView builds the
 * list and its listeners, and fetchData asks ActivePresenter for the current page. The presenter
 * answers through onActiveOk, which replaces or extends the adapter's data. The page field is
 * shared by the refresh and load-more listeners and by that response handler, which uses it to
 * choose between replacing and appending.
 */
package com.quavizo.qqs7.ui.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quavizo.mvplib.ui.activity.BaseMvpActivity;
import com.quavizo.mvplib.ui.widget.ItemDivider;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.h5.ActiveBean;
import com.quavizo.qqs7.data.h5.ActiveList;
import com.quavizo.qqs7.data.page_game_detail.GameInfoData;
import com.quavizo.qqs7.mvp.presenter.ActivePresenter;
import com.quavizo.qqs7.mvp.view.ActiveView;
import com.quavizo.qqs7.share.ShareUtils;
import com.quavizo.qqs7.ui.adapter.ActiveAdapter;

import java.util.ArrayList;

public class ActiveActivity extends BaseMvpActivity<ActiveView, ActivePresenter> implements ActiveView {

    private LRecyclerView rlv;
    private ActiveAdapter adapter;

    /**
     * One-based page number of the latest request; refresh sets it back to 1, and load-more raises
     * it by one before requesting.
     */
    private int page = 1;

    @Override
    protected ActivePresenter initPresenter() {
        return new ActivePresenter();
    }

    @Override
    protected void fetchData() {
        mPresenter.getActiveLsit(page);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_active;
    }


    @Override
    protected void initView() {
        setStatesBar(R.color.app_qing);
        View backBtn = findViewById(R.id.header_back);
        backBtn.setOnClickListener(v -> {
            finish();
        });
        View headerShare = findViewById(R.id.header_download);

        headerShare.setOnClickListener(v -> {
            ShareUtils.showDlg(ActiveActivity.this,null);

        });
        TextView toolbar_title = findViewById(R.id.header_title);
        toolbar_title.setText("活动中心");
        rlv = findViewById(R.id.rlv);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setItemAnimator(new DefaultItemAnimator());
        rlv.addItemDecoration(new ItemDivider(this, R.drawable.item_divider));
        // The list adapter starts empty and is wrapped in LRecyclerViewAdapter, so data changes go
        // through adapter and are followed by notifyDataSetChanged.
        adapter = new ActiveAdapter(this, new ArrayList());
        rlv.setAdapter(new LRecyclerViewAdapter(adapter));
        rlv.setPullRefreshEnabled(true);
        rlv.setLoadMoreEnabled(true);

        rlv.setOnLoadMoreListener(() -> {
            page++;
            mPresenter.getActiveLsit(page);
        });

        rlv.setOnRefreshListener(() -> {
            page = 1;
            // Clears the no-more state left by an empty page, so load-more works again after a
            // refresh.
            rlv.setNoMore(false);
            mPresenter.getActiveLsit(page);
        });


    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onActiveOk(ActiveList data) {
        // An absent or empty page ends paging: for example, if page 3 comes back empty,
        // setNoMore(true) stops further load-more until a refresh.
        if (data == null || data.getData() == null || data.getData().size() == 0) {
            rlv.refreshComplete(page);
            rlv.setNoMore(true);
        } else {
            // Page 1 means a first load or a refresh, so the list is replaced; any later page is
            // appended to what is already shown.
            if (page == 1) {
                adapter.setAll(data.getData());
            } else {
                adapter.addAll(data.getData());
            }
            rlv.refreshComplete(page);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActiveBeanOK(ActiveBean data) {

    }

    @Override
    public void onGameInfo(GameInfoData data) {

    }
}
