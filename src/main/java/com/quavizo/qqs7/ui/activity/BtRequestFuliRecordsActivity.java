/*
 * Lists the user's past reward requests. fetchData checks the login first: a logged-out user sees
 * a toast and the screen closes, and otherwise the presenter loads the list and returns it in
 * onRecordOk. The LRecyclerView wraps a BtRecordAdapter in an LRecyclerViewAdapter, with
 * pull-to-refresh and load-more turned off, so the list is filled once per load.
 */
package com.quavizo.qqs7.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quavizo.mvplib.ui.activity.BaseMvpActivity;
import com.quavizo.mvplib.ui.widget.ItemDivider;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.bt.BtRecord;
import com.quavizo.qqs7.mvp.presenter.BtRecordPresenter;
import com.quavizo.qqs7.mvp.view.BtRecordView;
import com.quavizo.qqs7.ui.adapter.BtRecordAdapter;
import com.quavizo.qqs7.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class BtRequestFuliRecordsActivity extends BaseMvpActivity<BtRecordView, BtRecordPresenter> implements BtRecordView {
    private LRecyclerView lrlv;
    private BtRecordAdapter adapter;
    private LinearLayout noView;

    @Override
    protected BtRecordPresenter initPresenter() {
        return new BtRecordPresenter();
    }

    @Override
    protected void fetchData() {
        // Closing here on a logged-out user means the presenter is never asked for records.
        if (UserUtil.isLogin()) {
            mPresenter.getRecordList();
        } else {
            UIHelper.showToast("您还没有到登录!请登录后重试.");
            finish();
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_bt_records;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_qing);
        View back = findViewById(R.id.header_back);
        back.setOnClickListener(view -> finish());

        lrlv = findViewById(R.id.lrlv);
        lrlv.setLayoutManager(new LinearLayoutManager(this));
        lrlv.addItemDecoration(new ItemDivider(this, R.drawable.item_divider));

        adapter = new BtRecordAdapter(this, new ArrayList<>());
        lrlv.setAdapter(new LRecyclerViewAdapter(adapter));
        // With refresh and paging off, the only data is the single onRecordOk result.
        lrlv.setPullRefreshEnabled(false);
        lrlv.setLoadMoreEnabled(false);
        noView = findViewById(R.id.ll_no_view);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onRecordOk(List<BtRecord.DataBean> data) {
        // addAll appends, so a second result would add to the rows already shown rather than
        // replace them. A null or empty result leaves the adapter as it was.
        if (data != null && data.size() > 0) {
            adapter.addAll(data);
            adapter.notifyDataSetChanged();
        }
        // Set after every result, so the no-data view is attached whether or not rows arrived.
        lrlv.setEmptyView(noView);
    }
}
