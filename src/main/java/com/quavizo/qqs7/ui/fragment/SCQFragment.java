/*
 * Shows the logged-in user's ScqDataData list. fetData asks the presenter only when a user is
 * logged in, so without a login nothing is loaded. Each list passed to ok is put into a new
 * vertical list view with a new ScqAdapter, and errors are ignored.
 */
package com.quavizo.qqs7.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quavizo.mvplib.ui.fragment.BaseMvpFragment;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.page_scq.ScqDataData;
import com.quavizo.qqs7.mvp.presenter.ScqPresenter;
import com.quavizo.qqs7.mvp.view.ScqView;
import com.quavizo.qqs7.ui.adapter.ScqAdapter;
import com.quavizo.qqs7.util.UserUtil;

import java.util.ArrayList;

public class SCQFragment extends BaseMvpFragment<ScqView, ScqPresenter> implements ScqView {

    @Override
    protected ScqPresenter initPresenter() {
        return new ScqPresenter();
    }

    @Override
    protected void fetData() {
        if (UserUtil.isLogin()) {
            mPresenter.getScqList();
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_scq;
    }

    @Override
    protected void initView() {

    }

    private void onRlvData(ArrayList<ScqDataData> data) {
        // The layout manager and a new adapter are set on every call, so each result replaces the
        // previous one rather than adding to it.
        RecyclerView rlv = mRootView.findViewById(R.id.rlv);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rlv.setLayoutManager(manager);
        ScqAdapter adapter = new ScqAdapter(getContext(), data);
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void ok(ArrayList<ScqDataData> data) {
        onRlvData(data);
    }
}
