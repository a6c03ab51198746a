/*
 * Shows a two-mode account dialog. In login mode (type 0) the single button validates account and
 * password and calls the presenter's login. In register mode (type 1) the button also needs a
 * confirmation password and a ticked agreement checkbox before it calls register. The two mode
 * links swap the visible rows, the title and the button text, and clear every field. The button
 * stays disabled while a request runs until onError or requestOver re-enables it, and loginOK or
 * registOK close the activity.
 */
package com.quavizo.qqs7.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quavizo.mvplib.manager.SyLinearLayoutManager;
import com.quavizo.mvplib.ui.activity.BaseMvpActivity;
import com.quavizo.mvplib.ui.adapter.OnItemClickListener;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.mvplib.ui.widget.ItemDivider;
import com.quavizo.mvplib.utils.StatusBarUtil;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.mvp.presenter.MePresenter;
import com.quavizo.qqs7.mvp.view.MeView;
import com.quavizo.qqs7.ui.adapter.AccountAdapter;
import com.quavizo.qqs7.util.UserUtil;

import java.util.ArrayList;

public class DialogLoginActivity extends BaseMvpActivity<MeView, MePresenter> implements MeView {
    private EditText etAccount;
    private EditText etPwd1;
    private EditText etPwd2;

    private Button btnLogin;

    /**
     * Current mode: 0 is login and 1 is registration. The submit button reads it to choose between
     * login and register.
     */
    int type = 0;
    /**
     * True means the first password field is masked. Each tap on its eye icon flips the flag and
     * applies the matching transformation method.
     */
    boolean pwd1Flag = true;
    boolean pwd2Flag = true;

    @Override
    protected MePresenter initPresenter() {
        return new MePresenter();
    }

    @Override
    protected void fetchData() {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_dlg_login;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.transparent);
        View vOut = findViewById(R.id.out);
        // Tapping the view with id out closes the activity without sending any request.
        vOut.setOnClickListener(v -> {
            finish();
        });
        TextView tv_login_title = findViewById(R.id.tv_login_title);
        etAccount = findViewById(R.id.et_account);
        etPwd1 = findViewById(R.id.et_pwd);
        etPwd2 = findViewById(R.id.et_pwd2);

        View rl_pwd2 = findViewById(R.id.rl_pwd2);
        View tv_forget = findViewById(R.id.tv_forget);
        tv_forget.setOnClickListener(v -> {
            forget();
        });

        View tr_register = findViewById(R.id.tr_register);
        View tv_user_server = findViewById(R.id.tv_user_server);
        tv_user_server.setOnClickListener(v -> {
            showServicesTermActivity();
        });


        RecyclerView rlvAccount = findViewById(R.id.rlv_accounts);
        rlvAccount.setLayoutManager(new SyLinearLayoutManager(this));
        rlvAccount.addItemDecoration(new ItemDivider(this, R.drawable.item_divider));
        // The adapter starts empty and is refilled from UserUtil.getAccounts each time the history
        // list is opened.
        AccountAdapter mAccountAdapter = new AccountAdapter(this, new ArrayList<>());
        rlvAccount.setAdapter(mAccountAdapter);

        /* ---------- 登录界面 ------------ */
        mAccountAdapter.setmOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onCommonItemClick(ViewHolder holder, String account, int position) {
                // Choosing a saved account clears both password fields, so text typed for another
                // account is not sent with it. It then hides the list.
                etAccount.setText(account);
                etPwd1.setText("");
                etPwd2.setText("");
                rlvAccount.setVisibility(View.GONE);
            }

            @Override
            public void onLoadItemClick() {
            }
        });
        View vAccount = findViewById(R.id.iv_account);
        vAccount.setOnClickListener((v) -> {
            ArrayList<String> list = UserUtil.getAccounts();
            // A null or empty history only shows a toast. Otherwise the icon toggles the list,
            // reloading the accounts on every open so that accounts saved since the last open
            // appear.
            if (list == null || list.size() == 0) {
                UIHelper.showToast("您还没有历史账号.");
            } else {
                if (rlvAccount.getVisibility() == View.GONE) {
                    mAccountAdapter.setAll(list);
                    mAccountAdapter.notifyDataSetChanged();

                    rlvAccount.setVisibility(View.VISIBLE);
                } else {
                    rlvAccount.setVisibility(View.GONE);
                }
            }
        });

        View vPwd = findViewById(R.id.iv_pwd);
        vPwd.setOnClickListener((v) -> {
            // The flag flips before it is read: false shows plain text through
            // HideReturnsTransformationMethod, and true masks the text again.
            pwd1Flag = !pwd1Flag;
            if (!pwd1Flag) {
                etPwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etPwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });

        View vPwd2 = findViewById(R.id.iv_pwd2);
        vPwd2.setOnClickListener((v) -> {
            pwd2Flag = !pwd2Flag;
            if (!pwd2Flag) {
                etPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });


        View tv_login = findViewById(R.id.tv_login);
        View tv_register = findViewById(R.id.tv_register);
        btnLogin = findViewById(R.id.btn_login);
        CheckBox cb = findViewById(R.id.cb);

        btnLogin.setOnClickListener(v -> {
            // Only register mode requires the agreement checkbox, and it is checked before any
            // field is validated. Login mode skips it.
            if (type == 0) {
                login(etAccount, etPwd1, btnLogin);
            } else if (!cb.isChecked()) {
                UIHelper.showToast("请先阅读并同意用户协议");
            } else {
                register(etAccount, etPwd1, etPwd2, btnLogin);
            }
        });

        tv_register.setOnClickListener(v -> {
            // Register mode hides the history icon and the forgot-password link, and shows the
            // confirmation-password row and the agreement row. The tv_login handler below reverses
            // each of these changes.
            type = 1;
            etAccount.setText("");
            etPwd1.setText("");
            etPwd2.setText("");

            vAccount.setVisibility(View.GONE);

            tv_login_title.setText("账号注册");

            tv_login.setVisibility(View.VISIBLE);
            tv_register.setVisibility(View.GONE);

            rl_pwd2.setVisibility(View.VISIBLE);
            tr_register.setVisibility(View.VISIBLE);

            tv_forget.setVisibility(View.GONE);

            btnLogin.setText("注册");
        });

        tv_login.setOnClickListener((v -> {
            type = 0;
            etAccount.setText("");
            etPwd1.setText("");
            etPwd2.setText("");

            vAccount.setVisibility(View.VISIBLE);

            tv_login_title.setText("账号登录");
            btnLogin.setText("登录");

            tv_login.setVisibility(View.GONE);
            tv_register.setVisibility(View.VISIBLE);

            rl_pwd2.setVisibility(View.GONE);
            tr_register.setVisibility(View.GONE);

            tv_forget.setVisibility(View.VISIBLE);
        }));

        // All three fields start empty when the view is built.
        etAccount.setText("");
        etPwd1.setText("");
        etPwd2.setText("");
    }


    @Override
    protected void initData() {
    }

    private void showServicesTermActivity() {
        startActivity(new Intent(this, ServiceTermActivity.class));
    }

    private void forget() {
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }

    /**
     * The parameters shadow the fields of the same names and receive the same objects. Checks run
     * in order and stop at the first failure, clearing only the failing field. Text is trimmed
     * first, so " abc12 " counts as 5 characters and is rejected. On success the button is
     * disabled until the presenter calls back, which blocks repeated submits.
     */
    private void login(EditText etAccount, EditText etPwd1, Button btnLogin) {
        String account = etAccount.getText().toString().trim();
        String pwd1 = etPwd1.getText().toString().trim();
        if (TextUtils.isEmpty(account) || account.length() < 6) {
            UIHelper.showToast("您输入至少6位字符的账号!");
            etAccount.setText("");
            return;
        }
        if (TextUtils.isEmpty(pwd1) || pwd1.length() < 6) {
            UIHelper.showToast("您输入6-30位字符的密码!");
            etPwd1.setText("");
            return;
        }
        btnLogin.setEnabled(false);
        mPresenter.login(account, pwd1);
    }


    /**
     * Runs the same account and password checks as login, then checks the trimmed confirmation the
     * same way. The request is sent only when both passwords are equal; otherwise both are cleared
     * and the account is kept.
     */
    private void register(EditText etAccount, EditText etPwd1, EditText etPwd2, Button btnLogin) {
        String account = etAccount.getText().toString().trim();
        String pwd1 = etPwd1.getText().toString().trim();
        String pwd2 = etPwd2.getText().toString().trim();
        if (TextUtils.isEmpty(account) || account.length() < 6) {
            UIHelper.showToast("您输入至少6位字符的账号!");
            etAccount.setText("");
            return;
        }
        if (TextUtils.isEmpty(pwd1) || pwd1.length() < 6) {
            UIHelper.showToast("您输入6-30位字符的密码!");
            etPwd1.setText("");
            return;
        }

        if (TextUtils.isEmpty(pwd2) || pwd2.length() < 6) {
            UIHelper.showToast("您输入6-30位字符的确认密码!");
            etPwd2.setText("");
            return;
        }

        if (pwd1.equals(pwd2)) {
            btnLogin.setEnabled(false);
            mPresenter.register(account, pwd1);
        } else {
            UIHelper.showToast("您两次输入的密码不一致!请重新输入.");
            etPwd1.setText("");
            etPwd2.setText("");
        }
    }

    @Override
    public void onError() {
        // Both the error and completion callbacks re-enable the button that login or register
        // disabled.
        btnLogin.setEnabled(true);
    }

    @Override
    public void requestOver() {
        btnLogin.setEnabled(true);
    }

    @Override
    public void loginOK() {
        // A successful login or registration simply closes the dialog.
        finish();
    }

    @Override
    public void registOK() {
        finish();
    }
}
