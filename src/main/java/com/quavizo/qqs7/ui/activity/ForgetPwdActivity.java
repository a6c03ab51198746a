/*
 * Resets a forgotten password in two steps through the presenter: the code button sends the typed
 * account to getCode, and the commit button validates all four fields before calling reset. The
 * presenter answers through the view callbacks. codeok starts a 60-second countdown on the code
 * button, and ok closes the screen. Input checks happen here, before any presenter call, and each
 * failure shows a toast instead.
 */
package com.quavizo.qqs7.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavizo.mvplib.ui.activity.BaseMvpActivity;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.mvp.presenter.ForgetPresenter;
import com.quavizo.qqs7.mvp.view.ForgetView;
import com.quavizo.qqs7.util.CountDownTimerUtils;

public class ForgetPwdActivity extends BaseMvpActivity<ForgetView, ForgetPresenter> implements ForgetView {
    private EditText et_username, et_code, et_pwd, et_pwd2;
    private TextView btn_code;
    private Button btn_commit;
    @Override
    protected ForgetPresenter initPresenter() {
        return new ForgetPresenter();
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_froget_pwd;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_qing);
        findViewById(R.id.header_back).setOnClickListener(v -> {
            finish();
        });
        et_username = findViewById(R.id.et_username);
        et_code = findViewById(R.id.et_code);
        et_pwd = findViewById(R.id.et_pwd);
        et_pwd2 = findViewById(R.id.et_pwd2);
        btn_code = findViewById(R.id.btn_code);
        btn_commit = findViewById(R.id.btn_commit);

        btn_code.setOnClickListener(v -> {
            code();
        });
        btn_commit.setOnClickListener(v -> {
            reset();
        });
    }
    private void reset(){
        String username = et_username.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        String pwd2 = et_pwd2.getText().toString().trim();

        // Checks run in a fixed order (passwords, then account, then code), so only the first
        // failure is reported. For example, pwd "abc123" and pwd2 "abc123" pass (length 6 > 5 and
        // equal), but username "ab" (length 2) still stops the call with the account toast.
        if(pwd != null && pwd2 != null && pwd.length() >5 && pwd2.length()>5 && pwd.equals(pwd2)){
            if(username != null && username.length() > 2){
                // The code must be at least 5 characters after trimming, so "1234" is rejected
                // here.
                if(code != null && code.length() > 4){
                    mPresenter.reset(username, code, pwd, pwd2);
                }else{
                    UIHelper.showToast("请输入正确的验证码！");
                }
            }else{
                UIHelper.showToast("请输入正确的账号！");
            }
        }else{
            UIHelper.showToast("请输入相同的6位及以上位数的密码！");
        }
    }
    private void code(){
        String username = et_username.getText().toString().trim();
        // Uses the same account rule as reset (at least 3 trimmed characters), so a code can only
        // be requested for an account the commit step would also accept.
        if(username != null && username.length() > 2){
            mPresenter.getCode(username);
        }else{
            UIHelper.showToast("请输入正确的账号！");
        }
    }
    @Override
    protected void initData() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void codeok() {
        // Each codeok call builds a new timer on btn_code spanning 60000 ms in 1000 ms steps,
        // which is 60 ticks.
        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(btn_code, 60000, 1000);
        mCountDownTimerUtils.start();
    }

    @Override
    public void ok() {
        finish();
    }

}
