/*
 * Lists BT games in a paged recycler with pull-to-refresh, load-more and keyword search. Each
 * request goes through the presenter's getBtGameList(type, page, keywords). Type 1 is the plain
 * list and type 2 a keyword search, and the listeners set page, type and keywords just before each
 * request. Results return in gamelistok, which replaces the list on page 1, appends on later pages
 * and marks the end on an empty result. While the fragment is visible, a subscriber registered on
 * MyApplication shows or hides a header dot from download task counts.
 */
package com.quavizo.qqs7.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quavizo.mvplib.app.MyApplication;
import com.quavizo.mvplib.ui.fragment.BaseMvpFragment;
import com.quavizo.mvplib.ui.widget.ItemDivider;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.bt.BtGameBean;
import com.quavizo.qqs7.mvp.presenter.BtGamePresenter;
import com.quavizo.qqs7.mvp.view.BtGameView;
import com.quavizo.qqs7.ui.activity.GameDownloadActivity;
import com.quavizo.qqs7.ui.adapter.BtGameAdapter;
import com.quavizo.qqs7.util.DownloadTaskNum;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class BtFragment extends BaseMvpFragment<BtGameView, BtGamePresenter>
        implements BtGameView {

    private LRecyclerView lrlv;
    private BtGameAdapter adapter;
    /**
     * Wraps adapter so the banner can be added as a header, and gives LRecyclerView its refresh
     * and load-more handling.
     */
    private LRecyclerViewAdapter lAdapter;

    /**
     * Starts at 1. Refresh and each new search reset it to 1, and load-more raises it by one.
     */
    private int page = 1;

    private EditText etSearch;

    /**
     * 1 requests the full list and 2 a keyword search. gamelistok also uses it to choose its
     * empty-result message.
     */
    private int type = 1;
    private String keywords = "";
    private boolean flag = true;

    @Override
    public void onError() {
    }

    @Override
    protected BtGamePresenter initPresenter() {
        return new BtGamePresenter();
    }

    /**
     * The first load uses the defaults: type 1, page 1 and empty keywords.
     */
    @Override
    protected void fetData() {
        mPresenter.getBtGameList(type, page, keywords);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_bt_game_app;
    }

    @Override
    protected void initView() {
        dot = mRootView.findViewById(R.id.view_dot);

        mRootView.findViewById(R.id.header_download).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), GameDownloadActivity.class));
        });
        mRootView.findViewById(R.id.btn_search).setOnClickListener(v -> {
            search(1);
        });

        etSearch = mRootView.findViewById(R.id.et_search);
        // Returning false leaves the key event unconsumed, so the field still handles it itself.
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                search(0);
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a request: non-empty text searches (type 2) and empty text
                // returns to the full list (type 1). Both reset page to 1, so the reply replaces
                // the list instead of appending.
                keywords = etSearch.getText().toString().trim();
                if (keywords != null && keywords.length() > 0) {
                    type = 2;
                    page = 1;
                    request();
                } else {
                    type = 1;
                    page = 1;
                    request();
                }
            }
        });


        lrlv = mRootView.findViewById(R.id.rlv);
        lrlv.setLayoutManager(new LinearLayoutManager(getContext()));
        lrlv.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));

        // Full-width banner, stretched by FIT_XY, that becomes the list's header.
        ImageView view = new ImageView(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setImageResource(R.mipmap.bt_banner);
        view.setScaleType(ImageView.ScaleType.FIT_XY);

        List<BtGameBean> list = new ArrayList<>();
        adapter = new BtGameAdapter(getContext(), list);
        lAdapter = new LRecyclerViewAdapter(adapter);
        lAdapter.addHeaderView(view);
        lrlv.setAdapter(lAdapter);

        // Refresh always returns to the full list from page 1 and clears the no-more state that an
        // empty page set.
        lrlv.setOnRefreshListener(() -> {
            page = 1;
            type = 1;
            lrlv.setNoMore(false);
            request();
        });
        // With page raised to 2 or more, gamelistok appends the reply.
        lrlv.setOnLoadMoreListener(() -> {
            page++;
            request();
        });


    }

    /**
     * source is 1 from the search button and 0 from the Enter key. An empty keyword only shows a
     * toast and sends no request.
     */
    private void search(int source) {
        // flag flips on every call, button presses included. With source == 0, a call that
        // leaves flag false returns early: starting from true, the first Enter call returns and
        // the second searches.
        flag = !flag;
        if (source == 0 && !flag) {
            return;
        }
        keywords = etSearch.getText().toString().trim();
        if (keywords != null && keywords.length() > 0) {
            type = 2;
            page = 1;
            request();
        } else {
            UIHelper.showToast("请输入您想查询的关键字再点击查询.");
        }
    }

    private void request() {
        mPresenter.getBtGameList(type, page, keywords);
    }


    @Override
    protected void initData() {
    }

    @Override
    public void gamelistok(List<BtGameBean> list) {
        // Refreshing or loading ends before the list is checked, so the spinner stops even on an
        // empty reply.
        lrlv.refreshComplete(page);
        // For example, with page 3 and 10 items, the items are appended. With page 1 they replace
        // the current list.
        if (list != null && list.size() > 0) {
            if (page == 1) {
                adapter.setAll(list);
            } else {
                adapter.addAll(list);
            }
            adapter.notifyDataSetChanged();
        } else {
            // An empty reply on type 1 means the plain list has run out, and on type 2 that the
            // search found nothing. Either way, load-more is then turned off.
            if (type == 1) {
                UIHelper.showToast("没有更多变态服游戏了!");
            } else {
                UIHelper.showToast("没有查询到该变态服游戏!");
            }
            lrlv.setNoMore(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On show, one subscriber is created lazily and reused, then registered with MyApplication
        // so task counts arrive in onNext. renderDot(false) sets the dot from the current count at
        // once, without waiting for the next count. On hide, the registration is cleared.
        if (!hidden) {
            if (subscriber == null) {
                subscriber = new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (integer > 0) {
                            dot.setVisibility(View.VISIBLE);
                        } else {
                            dot.setVisibility(View.GONE);
                        }
                    }
                };
            }
            MyApplication.getInstance().setSubscriber(subscriber);
            renderDot(false);
        } else {
            MyApplication.getInstance().setSubscriber(null);
        }

    }

    /**
     * Set in initView and used by both the subscriber and renderDot, so they must run after
     * initView.
     */
    private View dot;
    Subscriber<Integer> subscriber = null;


    private void renderDot(boolean forceShow) {
        // true always shows the dot. false shows it only when DownloadTaskNum reports at least one
        // task.
        if (forceShow) {
            dot.setVisibility(View.VISIBLE);
        } else {
            int taskCount = DownloadTaskNum.getTaskCount();
            if (taskCount > 0) {
                dot.setVisibility(View.VISIBLE);
            } else {
                dot.setVisibility(View.GONE);
            }
        }
    }


}
