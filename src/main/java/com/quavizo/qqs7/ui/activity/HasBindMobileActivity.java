/*
 * Shows the mobile number from the logged-in user's info. The commit button opens
 * UnBindMobileActivity and finishes this screen, so backing out of the unbind screen does not land
 * here again.
 */
package com.quavizo.qqs7.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.quavizo.mvplib.ui.activity.BaseActivity;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.util.UserUtil;

/**
 * 已绑定手机号
 */
public class HasBindMobileActivity extends BaseActivity {

    @Override
    protected int initLayoutId() {
        return R.layout.activity_has_bind_mobile;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_light_qing);
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.header_title)).setText("绑定手机");
        ((TextView) findViewById(R.id.tv_phone)).setText(UserUtil.getUserInfo().getMobile());
        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            startActivity(new Intent(this, UnBindMobileActivity.class));
            finish();
        });
    }

    @Override
    protected void initData() {

    }
}
