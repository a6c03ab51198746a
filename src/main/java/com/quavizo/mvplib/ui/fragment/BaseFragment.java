/*
 * Gives fragments one setup order inside onCreateView: inflate the layout from initLayoutId, then
 * initView, then initData. The root view is kept in mRootView so subclasses can find their views.
 * mActivity holds the host, cast to BaseActivity in onAttach.
 */
package com.quavizo.mvplib.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavizo.mvplib.ui.activity.BaseActivity;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;

    /**
     * 宿主Activity, must be a BaseActivity.
     */
    protected BaseActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mRootView = inflater.inflate(initLayoutId(), container, false);
        // Unlike BaseActivity, initView runs before initData, so initData can use the bound views.
        initView();
        initData();
        return mRootView;
    }

    /**
     * 初始化Layout布局
     *
     * @return 布局文件ID
     */
    protected abstract int initLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化Data
     */
    protected abstract void initData();

}
