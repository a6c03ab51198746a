/*
 * Shows the login form, checks the account and password lengths locally, then hands both to the
 * LoginPresenter. The login button stays disabled until the presenter calls requestOver, and
 * loginOK closes the screen. The register and forgot-password links open their own screens and
 * close this one.
 */
package com.quavizo.qqs7.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavizo.mvplib.ui.activity.FullScreenBaseMvpActivity;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.mvp.presenter.LoginPresenter;
import com.quavizo.qqs7.mvp.view.LoginView;

public class LoginActivity extends FullScreenBaseMvpActivity<LoginView,LoginPresenter> implements LoginView{


    private EditText mEtUserName;
    private EditText mEtPwd;
    private TextView mTvRegister;
    private TextView mTvForget;
    private Button mBtnLgoin;


    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.layout_login;
    }

    @Override
    protected void initView() {
        assignViews();
        assignLisener();
    }

    private void assignLisener() {
        // Clicks are wired here rather than in the layout, so assignViews must run first or these
        // fields are still null.
        mBtnLgoin.setOnClickListener(v -> {
            login();
        });
        mTvRegister.setOnClickListener(v -> {
            register();
        });
        mTvForget.setOnClickListener(v -> {
            forget();
        });
    }


    private void register(){
        Intent intent = new Intent(this,RegisterActivity.class);
        startActivity(intent);
        // Finishing removes login from the back stack, so pressing back on the register screen
        // does not return here.
        finish();
    }

    private void forget(){
        Intent intent = new Intent(this,ForgetPwdActivity.class);
        startActivity(intent);
        finish();
    }

    private void login(){
        String account = mEtUserName.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();

        // The account is checked after trimming: " abc12 " becomes "abc12", which has 5
        // characters, so it is rejected and the field is cleared.
        if (TextUtils.isEmpty(account) || account.length() < 6) {
            UIHelper.showToast("您输入至少6位字符的账号!");
            mEtUserName.setText("");
            return;
        }

        // Here the password must have at least 6 characters after trimming; a shorter one empties
        // the field and no request is sent.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            UIHelper.showToast("您输入6-30位字符的密码!");
            mEtPwd.setText("");
            return;
        }


        // This blocks repeat taps while the request is pending; requestOver is what enables the
        // button again.
        mBtnLgoin.setEnabled(false);

        mPresenter.login(account,pwd);
    }


    private void assignViews() {
        mEtUserName = findViewById(R.id.et_account);
        mEtPwd = findViewById(R.id.et_pwd);
        mTvRegister = findViewById(R.id.tv_register);
        mTvForget = findViewById(R.id.tv_forget);
        mBtnLgoin = findViewById(R.id.btn_lgoin);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void requestOver() {
        mBtnLgoin.setEnabled(true);
    }

    @Override
    public void loginOK() {

        finish();
    }
}
