/*
 * Screen that inflates its layout and tints the status bar, with no listeners, data loading or
 * other behaviour of its own.
 */
package com.quavizo.qqs7.ui.activity;

import com.quavizo.mvplib.ui.activity.BaseActivity;
import com.quavizo.qqs7.R;

public class CRSearchActivity extends BaseActivity {
    @Override
    protected int initLayoutId() {
        return R.layout.activity_cr_search;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_qing);
    }

    @Override
    protected void initData() {

    }
}
