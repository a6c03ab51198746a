/*
 * Base activity that subclasses complete by supplying a layout ID and two init hooks. onCreate
 * sets that layout, builds one progress dialog and then calls initData before initView. The same
 * dialog is reused by loading and loadingComplete, which set its message and show or hide it, and
 * onDestroy dismisses it. setStatesBar and stateBarNormal change status bar color and text mode
 * through StatusBarUtil.
 */
package com.quavizo.mvplib.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.quavizo.mvplib.R;
import com.quavizo.mvplib.utils.StatusBarUtil;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 全局ProgressDialog
     */
    private ProgressDialog dialog;

    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayoutId());
        dialog = new ProgressDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        mContext = this;

        // initData runs before initView, and both run after the layout and dialog exist, so either
        // hook may already call loading.
        initData();
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from staying attached to the window of a destroyed
        // activity.
        dialog.dismiss();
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

    public void setStatesBar(int color) {
        StatusBarUtil.setStatusBarColor(BaseActivity.this, color);
        StatusBarUtil.StatusBarDarkMode(BaseActivity.this, 3);
    }

    public void stateBarNormal(){
        StatusBarUtil.setStatusBarColor(BaseActivity.this, R.color.transparent);
        StatusBarUtil.StatusBarLightMode(BaseActivity.this);
    }

    /**
     * The message is updated even when the dialog is already visible, so repeated calls only
     * change the text and never show it twice.
     */
    public void loading(String msg) {
        dialog.setMessage(msg);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void loading() {
        this.loading("加载中...");
    }

    public void loadingComplete() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
