/*
 * Collects a contact method and feedback text and passes both, trimmed, to the presenter's
 * feedBack. The presenter calls ok on success, which closes the screen. onError does nothing, so
 * the screen stays open with the typed text kept.
 */
package com.quavizo.qqs7.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.quavizo.mvplib.ui.activity.BaseMvpActivity;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.mvp.presenter.FeedPresenter;
import com.quavizo.qqs7.mvp.view.FeedView;

public class FeedBackActivity extends BaseMvpActivity<FeedView, FeedPresenter> implements FeedView {
    private EditText et_method;
    private EditText et_feedback;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_light_qing);
        findViewById(R.id.header_back).setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            commit();
        });

        et_method = findViewById(R.id.et_method);
        et_feedback = findViewById(R.id.et_feedback);
    }

    private void commit() {
        // Both values are sent as they are, even when empty, with the method passed first and the
        // content second.
        String content = et_feedback.getText().toString().trim();
        String method = et_method.getText().toString().trim();
        mPresenter.feedBack(method, content);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected FeedPresenter initPresenter() {
        return new FeedPresenter();
    }

    @Override
    protected void fetchData() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void ok() {
        finish();
    }
}
