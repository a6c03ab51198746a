/*
 * Binds a phone number to the signed-in user by means of an SMS code. Tapping get-code sends the
 * phone number to MobilePresenter.getCode, and codeok then starts a countdown on that button.
 * Tapping commit sends the number and code to bind; ok then stores the number in the saved user,
 * opens HasBindMobileActivity and closes this screen. The mobile field carries the number from
 * commit to ok.
 */
package com.quavizo.qqs7.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavizo.mvplib.ui.activity.BaseMvpActivity;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.User;
import com.quavizo.qqs7.mvp.presenter.MobilePresenter;
import com.quavizo.qqs7.mvp.view.MobileView;
import com.quavizo.qqs7.share.ShareUtils;
import com.quavizo.qqs7.util.CountDownTimerUtils;
import com.quavizo.qqs7.util.UserUtil;

public class BindMobileActivity extends BaseMvpActivity<MobileView, MobilePresenter> implements MobileView{
    private EditText et;
    private EditText et_code;
    private TextView tvGetCode;
    private String mobile;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_bindmobile;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_light_qing);
        findViewById(R.id.header_back).setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.header_share).setOnClickListener(v -> {
            share();
        });
        tvGetCode = findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(v -> {
            getCode();
        });
        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            commit();
        });
        et = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
    }

    private void getCode() {
        String mobile = et.getText().toString().trim();
        // Only a trimmed number of exactly 11 characters is sent; anything else is ignored without
        // a message.
        if(mobile !=null && !TextUtils.isEmpty(mobile) && mobile.length()==11){
            mPresenter.getCode(mobile);
        }
    }

    private void share() {
        //share
        ShareUtils.showDlg(this,null);

    }

    private void commit() {
        String code = et_code.getText().toString().trim();
        // The code is checked before the phone number, so an empty code shows its toast even when
        // the number is also wrong.
        if(code.isEmpty()){
            UIHelper.showToast("请输入验证码！");
        }else {
            // Stored in the field rather than a local variable because ok() later writes this
            // value into the saved user.
            mobile = et.getText().toString().trim();
            if (mobile != null && !TextUtils.isEmpty(mobile) && mobile.length() == 11) {
                mPresenter.bind(mobile, code);
            }else {
                UIHelper.showToast("请输入正确的手机号.");
            }
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected MobilePresenter initPresenter() {
        return new MobilePresenter();
    }

    @Override
    protected void fetchData() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void ok(){
        //通知绑定成功
        User userInfo = UserUtil.getUserInfo();
        userInfo.setMobile(mobile);
        UserUtil.setUserInfo(userInfo);
        startActivity(new Intent(this,HasBindMobileActivity.class));
        finish();
    }

    /**
     * Called after a code has been requested; builds a countdown on the get-code view with 60000
     * ms in total and a 1000 ms interval, then starts it.
     */
    @Override
    public void codeok(){
        //开启验证码获取
        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000L, 1000L);
        mCountDownTimerUtils.start();
    }
}
