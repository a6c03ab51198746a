/*
 * Plays an H5 game in an X5 WebView. The title comes from the launching intent's "name" extra. The
 * page address is built from the play URL, the "gameid" extra and the user's tgid. Back presses
 * step through the page history before leaving the screen.
 */
package com.quavizo.qqs7.ui.activity;

import android.widget.TextView;

import com.quavizo.mvplib.ui.activity.BaseActivity;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.util.UserUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 页游：在X5网页中玩H5游戏
 */
public class H5WebActivity extends BaseActivity {
    private static final String PLAY_URL = "http://h5api.service.example/index.php/index/play/gameid/";

    private WebView web;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_h5_web;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_qing);
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra("name"));
        // Goes through onBackPressed rather than finish, so the header back button also steps back
        // inside the game first.
        findViewById(R.id.header_back).setOnClickListener(v -> onBackPressed());
        web = findViewById(R.id.web);
        web.getSettings().setJavaScriptEnabled(true);
        // 游戏内的跳转留在本页
        web.setWebViewClient(new WebViewClient());
        // Example: gameid "12" loads PLAY_URL followed by "12/tgid/" and the current tgid.
        web.loadUrl(PLAY_URL + getIntent().getStringExtra("gameid") + "/tgid/" + UserUtil.getTgid());
    }

    @Override
    protected void initData() {

    }

    /**
     * 网页能后退时先后退，到第一页再退出
     */
    @Override
    public void onBackPressed() {
        if (web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
