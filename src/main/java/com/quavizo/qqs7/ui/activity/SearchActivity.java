/*
 * Game search screen where the user types a keyword, picks mobile or H5 games with a radio group,
 * and sees the results in place of the default page panel (ll_page), in either the mobile list or
 * the H5 list. SearchPresenter does the fetching and reports back through the GameView callbacks:
 * onLoadOk fills the hot-search grid, and onGameList and onH5GameList fill the two result lists.
 * Past searches are kept in the shared words list, each with a '#' (mobile) or '*' (H5) prefix,
 * shown in the history list and handed to SearchHawk. Back, from the header or the key, first
 * closes an open result panel and only then finishes the activity.
 */
package com.quavizo.qqs7.ui.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavizo.mvplib.manager.SyLinearLayoutManager;
import com.quavizo.mvplib.manager.SyStaggeredGridLayoutManager;
import com.quavizo.mvplib.ui.activity.BaseMvpActivity;
import com.quavizo.mvplib.ui.adapter.OnItemClickListener;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.mvplib.ui.widget.ItemDivider;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.constant.SearchHawk;
import com.quavizo.qqs7.data.DataBean;
import com.quavizo.qqs7.data.h5.H5GameList;
import com.quavizo.qqs7.data.newgame.GameData;
import com.quavizo.qqs7.data.page_game.GameDataGame_list;
import com.quavizo.qqs7.data.page_game.GameInterest_list;
import com.quavizo.qqs7.mvp.presenter.SearchPresenter;
import com.quavizo.qqs7.mvp.view.GameView;
import com.quavizo.qqs7.share.ShareUtils;
import com.quavizo.qqs7.ui.adapter.GameCenterH5LsitAdapter;
import com.quavizo.qqs7.ui.adapter.HistoryAdapter;
import com.quavizo.qqs7.ui.adapter.HotSearchAdapter;
import com.quavizo.qqs7.ui.adapter.MobileSearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseMvpActivity<GameView, SearchPresenter> implements GameView {

    private RecyclerView rlv_mobile, rlv_hot, rlv_h5, rlv_history;
    private View ll_mobile, ll_h5, ll_page, ll_history;
    private RadioButton rb_h5, rb_mobile;
    private HistoryAdapter hadapter;

    private MobileSearchAdapter adapter;
    private GameCenterH5LsitAdapter h5Adapter;
    /**
     * History entries shown by hadapter, newest first, each with a one-character type prefix; the
     * adapter is built on this same list, so each change here is followed by notifyDataSetChanged.
     */
    private ArrayList<String> words;
    private EditText search;

    /**
     * Chosen search type, true for H5; written by the radio group and by history taps, and read by
     * search() for both the request and the history prefix.
     */
    private boolean isH5 = false;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_qing);
        ll_mobile = findViewById(R.id.ll_mobile);
        ll_h5 = findViewById(R.id.ll_h5);
        ll_page = findViewById(R.id.ll_page);
        ll_history = findViewById(R.id.ll_history);

        ll_mobile.setVisibility(View.GONE);
        ll_h5.setVisibility(View.GONE);
        ll_history.setVisibility(View.GONE);

        rlv_mobile = findViewById(R.id.rlv_mobile);
        rlv_hot = findViewById(R.id.rlv_hot);
        rlv_h5 = findViewById(R.id.rlv_h5);
        rlv_history = findViewById(R.id.rlv_history);
        RadioGroup rg = findViewById(R.id.rg);
        rb_h5 = findViewById(R.id.rb_h5);
        rb_mobile = findViewById(R.id.rb_mobile);
        // Keeps isH5 in step with the checked button; any id other than rb_h5 counts as mobile.
        rg.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rb_h5) {
                isH5 = true;
            } else {
                isH5 = false;
            }
        });

        findViewById(R.id.tv_clear).setOnClickListener(view -> clearHistory());
        findViewById(R.id.header_back).setOnClickListener(v -> goBack());
        findViewById(R.id.header_share).setOnClickListener(v -> ShareUtils.showDlg(SearchActivity.this, null));
        findViewById(R.id.btn_search).setOnClickListener(v -> search(1));
        search = findViewById(R.id.et_search);
        search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // onKey runs for every Enter KeyEvent, so search(0) relies on the flag toggle to
                // let only every other call through; returning false leaves the key to the
                // EditText as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search(0);
                }
                return false;
            }
        });


        rlv_mobile.setLayoutManager(new LinearLayoutManager(this));
        rlv_h5.setLayoutManager(new LinearLayoutManager(this));
        rlv_history.setLayoutManager(new SyLinearLayoutManager(this));
        // Hot searches are laid out as three horizontal rows that scroll sideways.
        rlv_hot.setLayoutManager(new SyStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL));

        rlv_hot.setItemAnimator(new DefaultItemAnimator());
        rlv_history.setItemAnimator(new DefaultItemAnimator());
        rlv_mobile.setItemAnimator(new DefaultItemAnimator());
        rlv_h5.setItemAnimator(new DefaultItemAnimator());
        rlv_mobile.addItemDecoration(new ItemDivider(this, R.drawable.item_divider));
        // Requires words to be set by initData before this runs; an empty history keeps its
        // section hidden.
        if (words.size() == 0) {
            ll_history.setVisibility(View.GONE);
        } else {
            ll_history.setVisibility(View.VISIBLE);
        }
        onHistoryData();
    }

    /**
     * ll_page is GONE only while a result panel is showing, so the first tap restores the page and
     * hides both result panels, and a tap with the page already visible closes the activity.
     */
    private void goBack() {
        if (ll_page.getVisibility() == View.GONE) {
            ll_page.setVisibility(View.VISIBLE);
            ll_h5.setVisibility(View.GONE);
            ll_mobile.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    private void onHistoryData() {
        hadapter = new HistoryAdapter(this, words);
        rlv_history.setAdapter(hadapter);
    }

    /**
     * Called for a tapped history entry: the first character picks the type ('*' for H5, anything
     * else mobile) and is stripped before searching, e.g. "*abc" checks rb_h5 and searches "abc".
     * A non-empty word is expected.
     */
    public void onHistoryClick(String word) {
        if (word.startsWith("*")) {
            rb_h5.setChecked(true);
            isH5 = true;
        } else {
            rb_mobile.setChecked(true);
            isH5 = false;
        }
        search.setText(word.substring(1, word.length()));
        search(1);
    }

    /**
     * Empties the adapter, the stored history and the in-memory list together so that all three
     * stay in step.
     */
    private void clearHistory() {
        hadapter.clear();
        SearchHawk.clearData();
        words.clear();
        ll_history.setVisibility(View.GONE);
    }

    /**
     * Flipped on every search() call; Enter-triggered calls go ahead only when the flip leaves it
     * true.
     */
    boolean flag = true;

    /**
     * type 0 comes from the Enter key, 1 from the search button or a history tap. Example for type
     * 0 starting from flag true: the first call flips it to false and returns, the next flips it
     * back to true and searches.
     */
    private void search(int type) {
        flag = !flag;
        if (type == 0 && !flag) {
            return;
        }

        String s = search.getText().toString().trim();
        // Empty or whitespace-only input shows a toast and sends no request.
        if (s == null || s.length() <= 0) {
            UIHelper.showToast("请输入您想查询的关键字再点击查询.");
            return;
        }
        // Old mobile results are cleared before the new request goes out.
        if (adapter != null) {
            adapter.clear();
        }
        SearchHawk.saveSearch(s, isH5);
        // The request type follows isH5; the answer arrives later in onH5GameList or onGameList.
        if (isH5) {
            mPresenter.getH5List(s);
        } else {
            mPresenter.search(s);
        }
        String prefix = "#";
        if (isH5)
            prefix = "*";
        // An H5 search for "abc" is recorded as "*abc"; an identical existing entry is neither
        // added again nor moved to the front.
        s = prefix + s;
        if (!words.contains(s)) {
            words.add(0, s);
            hadapter.notifyDataSetChanged();
        }
        ll_history.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Starts from the stored history, or from an empty list when none is stored, so later code
        // can use words without a null check.
        words = SearchHawk.getSearchWords();
        if (words == null) {
            words = new ArrayList<>();
        }

    }

    @Override
    protected SearchPresenter initPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void fetchData() {
        // Asks for the hot-search list, which arrives in onLoadOk.
        mPresenter.loadPopularData();
    }

    @Override
    public void onGenreList(ArrayList<GameInterest_list> list) {

    }

    @Override
    public void onGameList(ArrayList<GameDataGame_list> gameList) {
        // Any mobile result, even an empty one, switches from the page panel to the mobile panel.
        ll_page.setVisibility(View.GONE);
        ll_mobile.setVisibility(View.VISIBLE);
        ll_h5.setVisibility(View.GONE);

        if (adapter == null) {
            // An empty first result only shows a toast and leaves adapter null, so a later
            // non-empty result still builds it.
            if (gameList == null || gameList.size() == 0) {
                UIHelper.showToast("没有找到该手机游戏!");
                return;
            }
            adapter = new MobileSearchAdapter(this, gameList);
            // Tapping a result opens GameDetailActivity with the game id under "game" and the name
            // under "title".
            adapter.setmOnItemClickListener(new OnItemClickListener<GameDataGame_list>() {
                @Override
                public void onCommonItemClick(ViewHolder holder, GameDataGame_list data, int position) {
                    Intent intent = new Intent(SearchActivity.this, GameDetailActivity.class);
                    intent.putExtra("game", data.getGameid());
                    intent.putExtra("title", data.getPlat_gamename());
                    startActivity(intent);
                }

                @Override
                public void onLoadItemClick() {

                }
            });
            rlv_mobile.setAdapter(adapter);
        } else if (gameList != null && gameList.size() > 0) {
            adapter.setAll(gameList);
            adapter.notifyDataSetChanged();
        } else {
            // An empty later result clears the previous rows rather than leaving them on screen.
            adapter.clear();
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onLoadOk(List<DataBean> datas) {
        // This local adapter is for the hot grid only and does not touch the mobile-result adapter
        // field.
        HotSearchAdapter adapter = new HotSearchAdapter(this, datas);
        adapter.setmOnItemClickListener(new OnItemClickListener<DataBean>() {
            @Override
            public void onCommonItemClick(ViewHolder holder, DataBean data, int position) {
                // A hot-search tap counts as a mobile search: it is recorded with a '#' prefix,
                // then the game detail opens directly with no search request.
                SearchHawk.saveSearch(data.getPlat_gamename(), false);
                String s = "#" + data.getPlat_gamename();
                if (!words.contains(s)) {
                    words.add(0, s);
                    hadapter.notifyDataSetChanged();
                }
                ll_history.setVisibility(View.VISIBLE);
                Intent intent = new Intent(SearchActivity.this, GameDetailActivity.class);
                intent.putExtra("game", data.getGameid());
                intent.putExtra("title", data.getPlat_gamename());
                startActivity(intent);
            }

            @Override
            public void onLoadItemClick() {

            }
        });
        rlv_hot.setAdapter(adapter);
    }

    @Override
    public void onNewGame(GameData data) {

    }

    @Override
    public void onH5GameList(H5GameList.DataBean datas) {
        ll_page.setVisibility(View.GONE);
        ll_mobile.setVisibility(View.GONE);
        ll_h5.setVisibility(View.VISIBLE);
        //数据处理
        List<H5GameList.DataBean.H5GamelistBean> list = datas.getH5_gamelist();
        if (list != null && list.size() > 0) {
            if (h5Adapter == null) {
                h5Adapter = new GameCenterH5LsitAdapter(this, list);
                rlv_h5.setAdapter(h5Adapter);
            } else {
                h5Adapter.setAll(list);
                h5Adapter.notifyDataSetChanged();
            }
        } else {
            UIHelper.showToast("没有搜索到该手机页游哦!");
            if (h5Adapter != null) {
                h5Adapter.clear();
                h5Adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onNewGames(ArrayList<GameDataGame_list> gameList) {

    }

    @Override
    public void onError() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the mobile panel first, then the H5 panel, and finishes only when neither is
        // visible; only the finishing case returns true, and other keys go to the superclass.
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ll_mobile.getVisibility() == View.VISIBLE) {
                ll_mobile.setVisibility(View.GONE);
                ll_page.setVisibility(View.VISIBLE);
            } else if (ll_h5.getVisibility() == View.VISIBLE) {

                ll_h5.setVisibility(View.GONE);
                ll_page.setVisibility(View.VISIBLE);
            } else {
                finish();
                ret = true;
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

}
