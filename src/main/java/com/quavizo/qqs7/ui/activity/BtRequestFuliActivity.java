/*
 * Screen for requesting a game reward ("fuli"): the user fills in account, role, server, charge
 * day, amount and a remark, then submits them through the BtFuliPresenter. Editing the account
 * field asks the presenter for that account's qualifying charge days, which come back in
 * onRewardOk and are held in days_day. Tapping the times icon opens them as an inline list, and
 * picking a row through onRewardTimeClick fills the day and amount fields. fetchData loads past
 * accounts into historys, which backs a drop-down under the account field.
 */
package com.quavizo.qqs7.ui.activity;

import android.content.Intent;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavizo.mvplib.manager.SyLinearLayoutManager;
import com.quavizo.mvplib.ui.activity.BaseMvpActivity;
import com.quavizo.mvplib.ui.widget.ItemDivider;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.bt.BtRecordTimes;
import com.quavizo.qqs7.mvp.presenter.BtFuliPresenter;
import com.quavizo.qqs7.mvp.view.BtFuliView;
import com.quavizo.qqs7.ui.adapter.BtRewardTimesAdapter;
import com.quavizo.qqs7.util.DataStringUtils;
import com.quavizo.qqs7.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BtFuliView so the presenter can push results back through onRewardOk, onHistoryOk and
 * requestOk.
 */
public class BtRequestFuliActivity extends BaseMvpActivity<BtFuliView, BtFuliPresenter> implements BtFuliView {
    private String gameName;
    private String gameid;
    private EditText mEt_game_account;
    private EditText mEt_game_juese;
    private EditText mEt_juese_id;
    private EditText mEt_game_area;
    private EditText mEt_time;
    private EditText mEt_num;
    private TextView mBtn_sure;
    private Button mBtn_history;
    private RelativeLayout mHeader_back;
    private TextView mTvGameName;
    private RecyclerView rlv;
    private ListPopupWindow gameAccountPopup;
    private ArrayAdapter<String> gameAdapter;
    private TextView tvCharge;
    private EditText mEt_remark;

    @Override
    public void onError() {

    }

    @Override
    protected BtFuliPresenter initPresenter() {
        return new BtFuliPresenter();
    }

    @Override
    protected void fetchData() {
        // Past accounts arrive asynchronously in onHistoryOk. Until then the history button only
        // shows the empty-list toast.
        mPresenter.getHistoryAccounts();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_bt_fuli_request;
    }

    @Override
    protected void initView() {
        // Both extras may be absent. A null gameid makes submit return without sending anything.
        gameid = getIntent().getStringExtra("gameid");
        gameName = getIntent().getStringExtra("gamename");
        findViewById(R.id.iv_times).setOnClickListener(v -> times());
        tvCharge = findViewById(R.id.tv_charge);

        setStatesBar(R.color.app_qing);
        mHeader_back = findViewById(R.id.header_back);
        mEt_game_account = findViewById(R.id.et_game_account);
        mEt_game_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvCharge.setVisibility(View.GONE);
                days_day = null;
                rlv.setVisibility(View.GONE);
                tvCharge.setVisibility(View.GONE);
                mEt_time.setText("");
                mEt_num.setText("");
                String account = mEt_game_account.getText().toString()
                        .trim();
                // Runs on every edit, including each keystroke and an empty account. It sends the
                // trimmed text, so "abc " and "abc" query the same account.
                mPresenter.getTimes(gameid, account);
            }
        });
        mEt_game_juese = findViewById(R.id.et_game_juese);
        mEt_juese_id = findViewById(R.id.et_juese_id);
        mEt_game_area = findViewById(R.id.et_game_area);
        mEt_time = findViewById(R.id.et_time);
        mEt_num = findViewById(R.id.et_num);
        mBtn_sure = findViewById(R.id.btn_sure);
        mBtn_history = findViewById(R.id.btn_history_account);

        mTvGameName = findViewById(R.id.tv_game_name);
        mEt_remark = findViewById(R.id.et_remark);
        findViewById(R.id.tv_require_logs).setOnClickListener(v -> records());

        mTvGameName.setText(gameName);
        mHeader_back.setOnClickListener(v -> finish());
        mBtn_sure.setOnClickListener(v -> submit());
        mBtn_history.setOnClickListener(v -> showHistory());
        rlv = findViewById(R.id.rlv);
        rlv.setLayoutManager(new SyLinearLayoutManager(this));
        rlv.addItemDecoration(new ItemDivider(this, R.drawable.item_divider));
        // Starts empty. showRlv fills it from days_day each time the list is opened.
        adapter = new BtRewardTimesAdapter(this, new ArrayList<>());
        rlv.setAdapter(adapter);
    }

    private void showHistory() {
        // An empty history list only shows a toast, and no popup is created.
        if (historys.size() == 0) {
            UIHelper.showToast("对不起,您还没有历史账号!");
        } else {
            if (gameAccountPopup == null) {
                gameAccountPopup = new ListPopupWindow(this);
                gameAccountPopup.setAnchorView(mEt_game_account);
                // Widths are read when the popup is first built, so the size fixed at first open
                // is kept for later opens.
                gameAccountPopup.setContentWidth(mEt_game_area.getMeasuredWidth());
                gameAccountPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                gameAccountPopup.setAnimationStyle(0);
                // Backed directly by the historys list, so a row index maps straight to
                // historys.get(i) in the click handler.
                gameAdapter = new ArrayAdapter<>(this, R.layout.item_rlv_my_account, R.id.tv, historys);
                gameAccountPopup.setAdapter(gameAdapter);
                gameAccountPopup.setOnItemClickListener((adapterView, view, i, l) -> {
                    mEt_game_account.setText(historys.get(i));
                    gameAccountPopup.dismiss();
                });
                gameAccountPopup.setForceIgnoreOutsideTouch(true);
            }

            // The history button toggles the popup: a second tap closes it.
            if (gameAccountPopup.isShowing()) {
                gameAccountPopup.dismiss();
            } else {
                gameAccountPopup.show();
            }
        }
    }


    private BtRewardTimesAdapter adapter;

    private void times() {
        // days_day is null both before any reply and after an empty reply, because onRewardOk
        // turns empty lists into null. Either case shows the no-record toast.
        if (days_day == null) {
            UIHelper.showToast("您没有符合要求的充值记录哦!");
        } else {
            showRlv();
        }
    }

    private void showRlv() {
        // Toggles the inline list. On opening, it hides the amount banner so the two don't show
        // together, and reloads the rows from the current days_day.
        if (rlv.getVisibility() == View.VISIBLE) {
            rlv.setVisibility(View.GONE);
        } else {
            tvCharge.setVisibility(View.GONE);
            adapter.setAll(days_day);
            adapter.notifyDataSetChanged();
            rlv.setVisibility(View.VISIBLE);
        }
    }

    private PopupWindow popupWindow;

    private void showPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            if (popupWindow == null) {
                View view = View.inflate(BtRequestFuliActivity.this, R.layout.pop_times, null);
                RecyclerView rlv = view.findViewById(R.id.rlv);
                rlv.setLayoutManager(new SyLinearLayoutManager(BtRequestFuliActivity.this));
                rlv.addItemDecoration(new ItemDivider(BtRequestFuliActivity.this, R.drawable.item_divider));
                adapter = new BtRewardTimesAdapter(this, days_day);
                rlv.setAdapter(adapter);
                popupWindow = new PopupWindow(view, mEt_game_account.getMeasuredWidth(),
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(mEt_time, 0, 0);
            } else {
                adapter.setAll(days_day);
                adapter.notifyDataSetChanged();
                popupWindow.showAsDropDown(mEt_time, 0, 0);
            }

        }

    }

    private void records() {
        // Without a login it opens the login dialog instead of the records screen.
        if (UserUtil.isLogin()) {
            startActivity(new Intent(BtRequestFuliActivity.this, BtRequestFuliRecordsActivity.class));
        } else {
            startActivity(new Intent(BtRequestFuliActivity.this, DialogLoginActivity.class));
        }
    }

    private void submit() {
        // Every value is trimmed but not checked. Empty fields are passed to the presenter as
        // empty strings.
        String account = mEt_game_account.getText().toString().trim();
        String area = mEt_game_area.getText().toString().trim();
        String juese = mEt_game_juese.getText().toString().trim();
        String juese_id = mEt_juese_id.getText().toString().trim();
        String num = mEt_num.getText().toString().trim();
        String time = mEt_time.getText().toString().trim();
        String remark = mEt_remark.getText().toString().trim();
        if (gameid == null || gameid.isEmpty()) {
            return;
        }

        mPresenter.requestFuli(gameid, account, area, juese, juese_id, num, time, remark);

    }

    @Override
    protected void initData() {

    }


    /**
     * Filled only by onHistoryOk. Entries are appended and never cleared.
     */
    private ArrayList<String> historys = new ArrayList<>();

    @Override
    public void requestOk() {
        finish();
    }

    /**
     * Either null or a non-empty list, never empty. Callers test only for null.
     */
    private List<BtRecordTimes.DataBean.DaysBean> days_day;

    @Override
    public void onRewardOk(List<BtRecordTimes.DataBean.DaysBean> days_day) {
        rlv.setVisibility(View.GONE);
        if (days_day == null || days_day.size() == 0) {
            this.days_day = null;
        } else {
            this.days_day = days_day;
        }
    }

    @Override
    public void onHistoryOk(List<String> data) {
        // Drops repeats within this batch, keeping first-seen order. For example, [a, b, a]
        // appends [a, b]. Entries are not checked against what historys already holds.
        if (data != null && data.size() > 0) {
            ArrayList<String> tmps = new ArrayList<>();
            for (String item : data) {
                if (!tmps.contains(item)) {
                    tmps.add(item);
                }
            }
            historys.addAll(tmps);
        }
    }

    /**
     * Takes the chosen day row. The banner shows the day formatted by DataStringUtils.int2str,
     * while the time field gets the raw getDay value, so the submitted time keeps the unformatted
     * form.
     */
    public void onRewardTimeClick(BtRecordTimes.DataBean.DaysBean daysBean) {
        rlv.setVisibility(View.GONE);
        String time = DataStringUtils.int2str(daysBean.getDay());
        tvCharge.setText(time + "  充值总金额为" + daysBean.getTotal() + "元");
        mEt_time.setText(daysBean.getDay() + "");
        mEt_num.setText(daysBean.getTotal() + "");
        tvCharge.setVisibility(View.VISIBLE);
    }

}
