/*
 * Shows the activity_zhekou layout, with no view setup or data loading of its own.
 */
package com.quavizo.qqs7.ui.activity;

import com.quavizo.mvplib.ui.activity.BaseActivity;
import com.quavizo.qqs7.R;

public class ZheKouActivity extends BaseActivity {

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
