/*
 * Developer entry screen whose two buttons open RegisterActivity and LoginActivity; it loads no
 * data.
 */
package com.quavizo.qqs7.ui.activity;

import android.content.Intent;
import android.widget.Button;

import com.quavizo.mvplib.ui.activity.BaseActivity;
import com.quavizo.qqs7.R;

public class TestActivity extends BaseActivity {

    private Button testRegister;
	private Button testLogin;

    @Override
    protected int initLayoutId() {

        return R.layout.activity_test;
    }

    @Override
    protected void initView() {
		
        assignViews();
    }

	/**
	 * Each button only starts its target and leaves this screen on the back stack.
	 */
	private void assignViews() {
		testRegister = findViewById(R.id.test_register);
		testLogin = findViewById(R.id.test_login);


		testRegister.setOnClickListener(v -> startActivity(new Intent(TestActivity.this,RegisterActivity.class)));
		testLogin.setOnClickListener(v -> startActivity(new Intent(TestActivity.this,LoginActivity.class)));
	}

	@Override
	protected void initData() {
        
	}


}
