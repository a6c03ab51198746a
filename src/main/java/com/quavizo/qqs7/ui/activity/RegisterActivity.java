/*
 * Registration screen that collects an account and a password typed twice, checks them locally and
 * passes valid input to RegisterPresenter. initView must run assignViews before assignLisener,
 * because the listeners go on the buttons that assignViews looks up. The register button stays
 * disabled while a request is in flight; the presenter's requestOver turns it back on, and
 * registOK closes the screen. The go-to-login button opens LoginActivity and finishes this screen,
 * so the two do not stack.
 */
package com.quavizo.qqs7.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quavizo.mvplib.ui.activity.FullScreenBaseMvpActivity;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.mvp.presenter.RegisterPresenter;
import com.quavizo.qqs7.mvp.view.RegisterView;

/**
 * 注册
 */
public class RegisterActivity extends FullScreenBaseMvpActivity<RegisterView, RegisterPresenter> implements RegisterView, View.OnClickListener {

    private EditText etAccount;//输入用户名
    private EditText etPwd;//输入密码1
    private EditText etPwd2;//输入密码

    private Button btnRegister;
    private Button btnGoLogin;

    //实例化控件
    private void assignViews() {
        etAccount = findViewById(R.id.et_account);
        etPwd= findViewById(R.id.et_pwd);
        etPwd2= findViewById(R.id.et_pwd2);

        btnRegister= findViewById(R.id.btn_register);
        btnGoLogin= findViewById(R.id.btn_goLogin);
    }

    //监听事件
    private void assignLisener() {
        btnGoLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }
    @Override
    protected int initLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        assignViews();
        assignLisener();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
           case R.id.btn_register:
               register();
               break;

            case R.id.btn_goLogin:
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    //===============================1.获取文本框内容，2检测合法数据.===========================
    private void register(){
        // Inputs are trimmed first, so leading or trailing spaces neither count toward the length
        // nor reach the presenter.
        String account=etAccount.getText().toString().trim();
        String pwd1=etPwd.getText().toString().trim();
        String pwd2=etPwd2.getText().toString().trim();

        // Checks run in this order: account, password, confirmation, then match. Only the first
        // failure is reported, and only the failing field is cleared. For example, account
        // "abcdef" with password "12345" fails at the second check and empties only the password
        // field.
        if (!TextUtils.isEmpty(account) && account.length()>=6){//账号
            if (!TextUtils.isEmpty(pwd1) && pwd1.length()>=6){//密码1
                if (!TextUtils.isEmpty(pwd2) && pwd2.length()>=6){//密码2
                    // On a mismatch both password fields are cleared, since either one may be the
                    // mistyped one.
                    if (pwd1.equals(pwd2)){
                        // Disabling the button blocks a second submission until requestOver
                        // enables it again.
                        btnRegister.setEnabled(false);//注册按钮不可提交
                        mPresenter.register(account,pwd1);//验证接口提交数据
                    }else {
                        UIHelper.showToast("您两次输入的密码不一致!请重新输入.");
                        etPwd.setText("");
                        etPwd2.setText("");
                    }
                }else {
                    UIHelper.showToast("您输入6-30位字符的确认密码!");
                    etPwd2.setText("");
                }
            }else {
                UIHelper.showToast("您输入6-30位字符的密码!");
                etPwd.setText("");
            }
            }else{
                UIHelper.showToast("您输入至少6位字符的账号!");
                etAccount.setText("");
               }
        }



    @Override
    protected RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void fetchData() {

    }

    /**
     * Errors do nothing here; the button comes back only through requestOver.
     */
    @Override
    public void onError() {

    }

    @Override
    public void requestOver() {
            btnRegister.setEnabled(true);

    }

    @Override
    public void registOK() {
        finish();
    }
}
