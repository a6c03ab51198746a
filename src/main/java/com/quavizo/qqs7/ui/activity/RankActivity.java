/*
 * Shows the game ranking screen on the base activity. initView tints the status bar and sets the
 * header title. It wires the header's download button to open the share dialog and the back button
 * to close the screen, and initData loads nothing.
 */
package com.quavizo.qqs7.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.quavizo.mvplib.ui.activity.BaseActivity;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.share.ShareUtils;

/**
 * 排行榜
 */
public class RankActivity extends BaseActivity{

    @Override
    protected int initLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_qing);
        TextView tvTitle = findViewById(R.id.header_title);
        tvTitle.setText("游戏排行");
        findViewById(R.id.header_download).setOnClickListener(v -> ShareUtils.showDlg(this,null));
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {

    }
}
