package com.quavizo.mvplib.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quavizo.mvplib.presenter.BasePresenter;
import com.quavizo.mvplib.ui.view.IBaseView;

/**
 * MVP Fragment基类
 */
public abstract class BaseMvpFragment<V extends IBaseView, P extends BasePresenter<V>> extends BaseFragment {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
        mPresenter.attachView((V) this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Not in onCreateView: a fragment declared in a layout is created inside the host's
        // setContentView, and the host hands it its arguments (e.g. the game id) only after that.
        fetData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    /**
     * 初始化Presenter
     */
    protected abstract P initPresenter();

    /**
     * 请求数据, after initView.
     */
    protected abstract void fetData();

}
