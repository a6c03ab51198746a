/*
 * Screen for unbinding the logged-in user's phone number, pairing a code request with an unbind
 * request through UnBindMobilePresenter. The number is read from the stored user info in initView
 * and is only displayed, not edited; both requests require it to be exactly 11 characters. The
 * presenter reports back through MobileView: codeok starts a resend countdown on the code button,
 * and ok clears the stored mobile and closes the screen.
 */
package com.quavizo.qqs7.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.quavizo.mvplib.ui.activity.BaseMvpActivity;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.User;
import com.quavizo.qqs7.mvp.presenter.UnBindMobilePresenter;
import com.quavizo.qqs7.mvp.view.MobileView;
import com.quavizo.qqs7.share.ShareUtils;
import com.quavizo.qqs7.util.CountDownTimerUtils;
import com.quavizo.qqs7.util.UserUtil;

/**
 * 解绑手机号
 */
public class UnBindMobileActivity extends BaseMvpActivity<MobileView, UnBindMobilePresenter> implements MobileView{
    /**
     * Stays empty when no user or no mobile is stored, and the length checks then block both
     * requests.
     */
    private String mobile = "";
    private TextView tvGetCode;
    private EditText et_code;
    private TextView tvPhone;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_unbind_mobile;
    }

    @Override
    protected void initView() {
        User info = UserUtil.getUserInfo();
        if (info!=null&&info.getMobile()!=null){
            mobile = info.getMobile();
        }
        setStatesBar(R.color.app_light_qing);
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        findViewById(R.id.header_share).setOnClickListener(v -> share());
        tvGetCode = findViewById(R.id.tv_get_code);
        tvPhone = findViewById(R.id.tv_phone);
        tvGetCode.setOnClickListener(v -> getCode());
        findViewById(R.id.btn_commit).setOnClickListener(v -> commit());
        et_code = findViewById(R.id.et_code);
        tvPhone.setText(mobile);
    }
    private void getCode(){
        // A number of any other length silently does nothing, with no toast shown here.
        if (mobile.length()==11){
            mPresenter.getCode(mobile);
        }
    }

    private void share(){
        ShareUtils.showDlg(this,null);
    }

    private void commit(){
        String code = et_code.getText().toString().trim();
        // An empty code is rejected before the number is checked, so the code toast always comes
        // before the number toast.
        if (code.isEmpty()){
            UIHelper.showToast("请输入验证码！");
        }else {
            if (mobile.length()==11){
                mPresenter.unBind(mobile,code);
            }else {
                UIHelper.showToast("请输入正确的手机号.");
            }
        }
    }


    @Override
    protected void fetchData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void ok() {
        User userInfo = UserUtil.getUserInfo();
        // The cleared number is written back through UserUtil, so later reads of the user info no
        // longer carry it.
        userInfo.setMobile("");
        UserUtil.setUserInfo(userInfo);
        finish();
    }

    @Override
    public void codeok() {
        // 60000 ms in total with 1000 ms ticks gives a 60-second countdown shown on the get-code
        // button.
        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tvGetCode,60000,1000);
        mCountDownTimerUtils.start();
    }

    @Override
    protected UnBindMobilePresenter initPresenter() {
        return new UnBindMobilePresenter();
    }
}
