/*
 * Shows one news item. fetchData takes the news id and title from the intent, shows the title at
 * once and asks BtNewsPresenter for the item. onActiveOk then loads the item's HTML content into
 * the WebView.
 */
package com.quavizo.qqs7.ui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavizo.mvplib.ui.activity.BaseMvpActivity;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.bt.BtNewsBean;
import com.quavizo.qqs7.mvp.presenter.BtNewsPresenter;
import com.quavizo.qqs7.mvp.view.BtNewsView;

public class BtActiveActivity extends BaseMvpActivity<BtNewsView, BtNewsPresenter> implements BtNewsView {



    private TextView title;
    private WebView webView;


    @Override
    protected BtNewsPresenter initPresenter() {
        return new BtNewsPresenter();
    }

    @Override
    protected void fetchData() {
        Intent intent=getIntent();
        // If either extra is absent, getStringExtra yields null, which is passed unchanged to
        // getBtNews or setText.
        String newsid = intent.getStringExtra("newsid");
        String newsTitle = intent.getStringExtra("newsTitle");
        mPresenter.getBtNews(newsid);
        // The title comes from the intent, so it appears before the request returns; title must
        // already be bound by initView at this point.
        title.setText(newsTitle);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_bt_news_info;
    }


    @Override
    protected void initView() {
        setStatesBar(R.color.app_qing);
        View backBtn = findViewById(R.id.header_back);
        backBtn.setOnClickListener(v -> {
            finish();
        });
         title = findViewById(R.id.header_title);


        webView = findViewById(R.id.web);


    }


    @Override
    protected void initData() {

    }

    @Override
    public void onError() {

    }

    /**
     * Receives the news detail; a null result leaves the WebView blank, and only non-null data
     * loads content.
     */
    @Override
    public void onActiveOk(BtNewsBean.DataBean data) {
        //详情数据,title不用重置
        if(data!=null){
            webView.getSettings().setDefaultTextEncodingName("UTF -8");
             // With a base URL the content is taken as it is, so '#' and '%' stay text.
             webView.loadDataWithBaseURL(null, data.getContent(), "text/html", "UTF-8", null);
        }

    }

}
