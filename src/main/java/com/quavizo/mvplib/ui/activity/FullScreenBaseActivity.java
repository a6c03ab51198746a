/*
 * Full-screen base activity: onCreate marks the status bar translucent, sets the subclass layout,
 * creates one progress dialog, then calls initData and after it initView. loading sets the dialog
 * message and shows it if hidden. loadingComplete hides it only when it is showing.
 */
package com.quavizo.mvplib.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/**
 * 全屏Activity基类
 */

public abstract class FullScreenBaseActivity extends AppCompatActivity {

    /**
     * 全局ProgressDialog
     */
    private ProgressDialog dialog;

    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is added before setContentView, so the layout is drawn under a translucent
        // status bar from the first frame.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(initLayoutId());
        dialog = new ProgressDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        mContext = this;

        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    /**
     * Calling this while the dialog is already shown just replaces its message.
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
