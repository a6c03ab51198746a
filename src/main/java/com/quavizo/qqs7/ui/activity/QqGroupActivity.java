/*
 * Shows the activity_zhekou layout on the base activity; no views are wired and no data is loaded,
 * since initView and initData are empty.
 */
package com.quavizo.qqs7.ui.activity;

import com.quavizo.mvplib.ui.activity.BaseActivity;
import com.quavizo.qqs7.R;

/**
 * q群
 */
public class QqGroupActivity extends BaseActivity{
    @Override
    protected int initLayoutId() {
        return R.layout.activity_zhekou;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
