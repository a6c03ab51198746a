/*
 * Terms-of-service screen: it sets the header title, hides the header download button, wires back
 * to finish(), and shows a bundled HTML file in a WebView.
 */
package com.quavizo.qqs7.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavizo.mvplib.ui.activity.BaseActivity;
import com.quavizo.qqs7.R;

public class ServiceTermActivity extends BaseActivity {


    @Override
    protected int initLayoutId() {
        return R.layout.activity_serviceterm;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_qing);
        ((TextView) findViewById(R.id.header_title)).setText("服务条款");
        findViewById(R.id.header_download).setVisibility(View.GONE);
        findViewById(R.id.header_back).setOnClickListener(v -> finish());

        WebView web = findViewById(R.id.web);
        // The page is read from the app's assets folder, so its content ships with the APK.
        web.loadUrl("file:///android_asset/services.html");
    }

    @Override
    protected void initData() {

    }
}
