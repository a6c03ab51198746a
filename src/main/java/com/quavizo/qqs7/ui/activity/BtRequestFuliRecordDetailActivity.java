/*
 * Read-only detail view of one reward-request record. It takes the record from Hawk storage in
 * initView and shows its game, account, server, role, amount and pay day. fetchData does nothing,
 * so the presenter is created but not used for loading here.
 */
package com.quavizo.qqs7.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.quavizo.mvplib.ui.activity.BaseMvpActivity;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.bt.BtRecord;
import com.quavizo.qqs7.mvp.presenter.BtRequestDetailPresenter;
import com.quavizo.qqs7.mvp.view.BtRequestDetailView;

public class BtRequestFuliRecordDetailActivity extends BaseMvpActivity<BtRequestDetailView, BtRequestDetailPresenter> implements BtRequestDetailView {
    private RelativeLayout mHeader_back;
    private TextView mTv_game_name;
    private TextView mTv_game_account;
    private TextView mTv_game_juese;
    private TextView mTv_game_area;
    private TextView mTv_juese_id;
    private TextView mTv_time;
    private TextView mTv_num;
    private TextView mBtn_back;
    private BtRecord.DataBean bean;

    @Override
    public void onError() {

    }

    @Override
    protected BtRequestDetailPresenter initPresenter() {
        return new BtRequestDetailPresenter();
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_bt_record_detail;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_qing);

        // The record is read and then deleted at once, so a stored record is shown by one open
        // only. Reopening the screen finds nothing under the key.
        bean = Hawk.get("btrecoardbeankey");
        Hawk.delete("btrecoardbeankey");
        // When no record is stored, no views are bound and neither back control gets a listener.
        // The screen then shows the bare layout.
        if (bean != null) {
            mHeader_back = findViewById(R.id.header_back);
            mTv_game_name = findViewById(R.id.tv_game_name);
            mTv_game_account = findViewById(R.id.tv_game_account);
            mTv_game_juese = findViewById(R.id.tv_game_juese);
            mTv_game_area = findViewById(R.id.tv_game_area);
            mTv_juese_id = findViewById(R.id.tv_juese_id);
            mTv_time = findViewById(R.id.tv_time);
            mTv_num = findViewById(R.id.tv_num);
            mBtn_back = findViewById(R.id.btn_back);

            mHeader_back.setOnClickListener(v -> finish());
            mBtn_back.setOnClickListener(v -> finish());

            mTv_game_name.setText(bean.getGamename());
            mTv_game_account.setText(bean.getAccount());
            mTv_game_area.setText(bean.getServername());
            String juese_id = bean.getRole_id();
            // A null or empty role id is shown as the placeholder text instead of a blank field.
            if (juese_id == null || juese_id.isEmpty()) {
                juese_id = "无";
            }
            mTv_juese_id.setText(juese_id);
            mTv_game_juese.setText(bean.getRolename());
            mTv_num.setText(bean.getTotal());
            mTv_time.setText(bean.getPayday());
        }
    }

    @Override
    protected void initData() {

    }
}
