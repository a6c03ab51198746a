/*
 * Static screen with content from its layout: it sets a fixed header title and a back button that
 * closes the activity, and loads no data.
 */
package com.quavizo.qqs7.ui.activity;

import android.widget.TextView;

import com.quavizo.mvplib.ui.activity.BaseActivity;
import com.quavizo.qqs7.R;

public class ShouChongQuanActivity extends BaseActivity {
    @Override
    protected int initLayoutId() {
        return R.layout.activity_shouchongquan;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_qing);
        ((TextView) findViewById(R.id.header_title)).setText("首充券");
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {

    }
}
