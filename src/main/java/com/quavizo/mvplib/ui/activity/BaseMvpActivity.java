package com.quavizo.mvplib.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quavizo.mvplib.presenter.BasePresenter;
import com.quavizo.mvplib.ui.view.IBaseView;

/**
 * MVP Activity基类
 */
public abstract class BaseMvpActivity<V extends IBaseView, P extends BasePresenter<V>> extends BaseActivity {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is attached before BaseActivity runs initData and initView, so both can
        // use it.
        mPresenter = initPresenter();
        mPresenter.attachView((V) this);
        super.onCreate(savedInstanceState);
        // fetchData runs after initView, so the views it fills are already bound.
        fetchData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    /**
     * 初始化Presenter
     */
    protected abstract P initPresenter();

    /**
     * 请求数据
     */
    protected abstract void fetchData();

}
