/*
 * Drives the account screen: after the layout is inflated, initView looks up the row views and
 * then attaches click handlers, so views must be assigned before listeners. Login state is read
 * from UserUtil whenever the fragment resumes or becomes unhidden, and assinLogin redraws the
 * name, avatar and logout button to match. Most rows open an activity through turnPage, which lets
 * only logged-in users through and routes the bind-mobile row by whether a mobile number is
 * stored. joinQQGroup hands a group key to an external app through a URI intent.
 */
package com.quavizo.qqs7.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavizo.mvplib.ui.fragment.BaseFragment;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.User;
import com.quavizo.qqs7.ui.activity.ActiveActivity;
import com.quavizo.qqs7.ui.activity.BindMobileActivity;
import com.quavizo.qqs7.ui.activity.ChangePwdActivity;
import com.quavizo.qqs7.ui.activity.CustomerServiceActivity;
import com.quavizo.qqs7.ui.activity.DialogLoginActivity;
import com.quavizo.qqs7.ui.activity.FeedBackActivity;
import com.quavizo.qqs7.ui.activity.GameDownloadActivity;
import com.quavizo.qqs7.ui.activity.HasBindMobileActivity;
import com.quavizo.qqs7.ui.activity.MyGiftActivity;
import com.quavizo.qqs7.util.UserUtil;

public class MeFragment extends BaseFragment {
    private TextView mTvActive, mTvBindmobile, mTvChangepwd,
            mTvService, mTvFeedback, mTvVersion, mTvClean, mTvGift, mUserName, myGame;
    private ImageView ivUser;
    private EditText etAccount, etPwd1, etPwd2;
    private Button mBtnLoginLogout;

    private Dialog loginDialog;
    int type = 0;
    boolean pwd1Flag = true, pwd2Flag = true;

    /**
     * Each lookup relies on mRootView already holding the inflated fragment_me layout, so this is
     * called only from initView, ahead of assignLisener.
     */
    private void assignViews() {
        myGame= mRootView.findViewById(R.id.tv_mygame);
        mTvActive = mRootView.findViewById(R.id.tv_active);
        mTvService = mRootView.findViewById(R.id.tv_service);
        mTvVersion = mRootView.findViewById(R.id.tv_version);
        mTvClean = mRootView.findViewById(R.id.tv_clear);
        ivUser = mRootView.findViewById(R.id.iv_user);
        mUserName = mRootView.findViewById(R.id.user_name);
        mTvGift = mRootView.findViewById(R.id.tv_gift);
        mTvBindmobile = mRootView.findViewById(R.id.tv_bindmobile);
        mTvChangepwd = mRootView.findViewById(R.id.tv_changepwd);
        mTvFeedback = mRootView.findViewById(R.id.tv_feedback);
        mBtnLoginLogout = mRootView.findViewById(R.id.btn_login_logout);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with show and hide do not receive onResume, so the login display is
        // refreshed here when the fragment becomes visible again.
        if (!hidden) {
            assinLogin();
        }

    }


    private void assignLisener() {
        ivUser.setOnClickListener(v -> iconClick());
        mTvActive.setOnClickListener(v -> turnPage(ActiveActivity.class));
        mTvVersion.setOnClickListener(v -> {
            UIHelper.showToast("当前已是最新版本.");
        });
        mTvClean.setOnClickListener(v -> {
            mActivity.loading("正在清理...");
            // A Handler created inside a click callback is bound to the main looper, so after 2000
            // ms the loading dialog is dismissed and the toast is shown on the UI thread.
            new Handler().postDelayed(() -> {
                mActivity.loadingComplete();
                UIHelper.showToast("清理缓存完成...");
            }, 2000);
        });
        mTvGift.setOnClickListener(v -> turnPage(MyGiftActivity.class));
        mTvBindmobile.setOnClickListener(v -> turnPage(BindMobileActivity.class));
        mTvChangepwd.setOnClickListener(v -> turnPage(ChangePwdActivity.class));
        mTvFeedback.setOnClickListener(v -> turnPage(FeedBackActivity.class));
        mTvService.setOnClickListener(v -> turnPage(CustomerServiceActivity.class));
        mBtnLoginLogout.setOnClickListener(v -> logOut());
        myGame.setOnClickListener(v -> turnToMyGame());
    }


    private void turnToMyGame() {
        Intent intent=new Intent(getActivity(), GameDownloadActivity.class);
        startActivity(intent);
    }

    /**
     * Clears the stored login first, then redraws, so the header switches to the logged-out name
     * and avatar and the button hides.
     */
    private void logOut() {
        UserUtil.logOut();
        assinLogin();
    }

    private void iconClick() {
        // Tapping the avatar while logged in does nothing; only a logged-out user is sent to the
        // login dialog activity.
        if (!UserUtil.isLogin()) {
            startActivity(new Intent(getActivity(), DialogLoginActivity.class));
        }
    }


    private void turnPage(Class clazz) {
        if (UserUtil.isLogin()) {
            // The bind-mobile row is redirected: a non-null, non-empty stored mobile opens
            // HasBindMobileActivity instead, while a null or empty one opens the binding screen.
            // Every other class opens directly, and logged-out users get only a toast.
            if (clazz.equals(BindMobileActivity.class)) {
                if (UserUtil.getUserInfo().getMobile() != null && !UserUtil.getUserInfo().getMobile().isEmpty()) {
                    getActivity().startActivity(new Intent(getActivity(), HasBindMobileActivity.class));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), clazz));
                }
            } else {
                getActivity().startActivity(new Intent(getActivity(), clazz));
            }
        } else {
            UIHelper.showToast("您还没有登录,请登录后重试...");
        }
    }


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_me;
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
    public void onResume() {
        super.onResume();
        // Refreshes the header on return from login, logout or any other activity so it reflects
        // the current login state.
        assinLogin();
    }


    private void assinLogin() {

        // Logged in shows the stored user name, the logged-in avatar and the logout button;
        // otherwise the button is set to GONE so it takes no layout space.
        if (UserUtil.isLogin()) {
            User user = UserUtil.getUser();
            mUserName.setText(user.getUserName());
            mBtnLoginLogout.setVisibility(View.VISIBLE);
            ivUser.setImageResource(R.mipmap.pic_me_header_icon);
        } else {
            mBtnLoginLogout.setVisibility(View.GONE);
            mUserName.setText("未登录");
            ivUser.setImageResource(R.mipmap.pic_user_not_login);
        }
    }

    /****************
     *
     * 发起手Q客户端申请加群流程
     *
     * @param key 群的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is concatenated as-is onto the end of the fixed URI prefix.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
