/*
 * Gift-center screen where both the keyboard's search action and the search button pass a trimmed
 * keyword to the GiftFragment placed in the layout; empty input only shows a toast.
 */
package com.quavizo.qqs7.ui.activity;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.quavizo.mvplib.ui.activity.BaseActivity;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.ui.fragment.GiftFragment;

/**
 * 礼包中心
 */
public class GiftActivity extends BaseActivity {
    private EditText etSearch;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_gift;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_qing);
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.header_title)).setText("礼包中心");
        etSearch = findViewById(R.id.et_search);
        // Only the keyboard's search action runs a search and is consumed; any other editor action
        // returns false so its default handling still happens.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        findViewById(R.id.btn_search).setOnClickListener(v -> search());
    }

    /**
     * Trimming comes first, so input of only spaces counts as empty. The fragment is looked up by
     * its layout id on every search instead of being kept in a field.
     */
    private void search() {
        String s = etSearch.getText().toString().trim();
        if (s.isEmpty()) {
            UIHelper.showToast("请输入您想查询的关键字再点击查询.");
            return;
        }
        GiftFragment giftFragment = (GiftFragment) getSupportFragmentManager().findFragmentById(R.id.giftfragment);
        giftFragment.onSearch(s);
    }

    @Override
    protected void initData() {

    }
}
