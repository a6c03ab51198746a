/*
 * Shows two pages in a view pager: a paged list of new games, and a game hall whose paged list can
 * be filtered by letter or by genre through a drop-down menu. Tab clicks switch pages and toggle
 * the menu, while adapter clicks and the refresh and load-more listeners set the shared fields
 * type, page, zm and typeid before asking the presenter for data. Results come back on the
 * GameView callbacks, which replace a list on page 1 and append on later pages. onError moves both
 * page counters back to the last page that showed data.
 */
package com.quavizo.qqs7.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quavizo.mvplib.ui.adapter.OnItemClickListener;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.mvplib.ui.fragment.BaseMvpFragment;
import com.quavizo.mvplib.ui.widget.ItemDivider;
import com.quavizo.mvplib.ui.widget.NoScrollViewPager;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.DataBean;
import com.quavizo.qqs7.data.h5.H5GameList;
import com.quavizo.qqs7.data.newgame.GameData;
import com.quavizo.qqs7.data.page_game.GameDataGame_list;
import com.quavizo.qqs7.data.page_game.GameInterest_list;
import com.quavizo.qqs7.mvp.presenter.GamePresenter;
import com.quavizo.qqs7.mvp.view.GameView;
import com.quavizo.qqs7.ui.activity.GameDetailActivity;
import com.quavizo.qqs7.ui.adapter.GameCenterAdapter;
import com.quavizo.qqs7.ui.adapter.TypeItemAdapter;
import com.quavizo.qqs7.ui.adapter.VPAdapter;
import com.quavizo.qqs7.ui.adapter.ZimuAdapter;

import java.util.ArrayList;
import java.util.List;

public class MobileGameFragment extends BaseMvpFragment<GameView, GamePresenter> implements GameView {
    private NoScrollViewPager nsp;
    public View rbNew;
    private LRecyclerView rlvNewGame;
    private RadioButton rbZimu;
    private RadioButton rbType;
    private RecyclerView rlv_type;
    private RecyclerView rlv_zimu;
    private LRecyclerView rlv;
    private View menu;
    private GameCenterAdapter adapter, newGameAdapter;
    private ZimuAdapter zimuAdapter;
    private TypeItemAdapter typeAdapter;
    /**
     * True while the filter menu is showing. type() and zimu() toggle it, and picking a letter or
     * genre or scrolling the hall list down sets it false.
     */
    private boolean open = false;
    /**
     * type is 1 after a refresh or the 全部 letter, 2 for any other letter and 3 after a genre pick;
     * page and newGamePage are the next pages to request for the hall and new-game lists.
     */
    private int type = 1, page = 1, newGamePage = 1;
    // The last page each list showed; a failed request falls back to it.
    private int shownPage = 1, shownNewGamePage = 1;
    /**
     * zm and search are passed unchanged with every hall request, and typeid stays empty until a
     * genre is picked.
     */
    private String zm = "all", search = "";
    private String typeid = "";


    @Override
    protected GamePresenter initPresenter() {
        return new GamePresenter();
    }

    @Override
    protected void fetData() {
        // Both first-page requests go out together, and each result is handled by its own GameView
        // callback.
        requestNewGame();
        request();
    }

    private void requestNewGame() {
        mPresenter.getNewGames(newGamePage);
    }

    //请求多有游戏数据
    private void request() {
        // Sends the filter fields as they stand, so callers set type, page, zm and typeid first.
        mPresenter.getGameData(type, page, zm, typeid, search);

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_mobile_game;
    }

    @Override
    protected void initView() {
        // Both pager pages are inflated without a parent and their views found before initListener
        // runs, because it attaches a listener to menu; the new-game page is added first, so it is
        // pager item 0 and the hall is item 1.
        nsp = mRootView.findViewById(R.id.nsp);
        rbNew = mRootView.findViewById(R.id.tv_new);
        rbZimu = mRootView.findViewById(R.id.tv_zimu);
        rbType = mRootView.findViewById(R.id.tv_type);
        nsp.setScanScroll(false);

        View pagerNewGame = LayoutInflater.from(getContext()).inflate(R.layout.vp_game_new_list, null, false);
        rlvNewGame = pagerNewGame.findViewById(R.id.rlv_newgame);
        View pagerHall = LayoutInflater.from(getContext()).inflate(R.layout.vp_game_hall, null, false);
        menu = pagerHall.findViewById(R.id.menu);
        rlv_type = pagerHall.findViewById(R.id.rlv_type);
        rlv_zimu = pagerHall.findViewById(R.id.rlv_zm);
        rlv = pagerHall.findViewById(R.id.rlv);
        initListener();
        initPagerNewGame(pagerNewGame);
        initPagerHall(pagerHall);
        ArrayList<View> views = new ArrayList<>();
        views.add(pagerNewGame);
        views.add(pagerHall);
        nsp.setAdapter(new VPAdapter(views));
    }

    private void initListener() {
        // The new-game tab only switches pages, while the letter and type tabs move to the hall
        // and then toggle the menu.
        rbNew.setOnClickListener(v -> nsp.setCurrentItem(0, true));
        rbZimu.setOnClickListener(v -> {

            nsp.setCurrentItem(1, true);
            zimu();
        });
        rbType.setOnClickListener(v -> {
            nsp.setCurrentItem(1, true);
            type();
        });
        menu.setOnClickListener(v -> {
            menu.setVisibility(View.GONE);
            rbZimu.setChecked(false);
            rbType.setChecked(false);
        });
    }

    private void initPagerHall(View pagerHall) {
        // Nine letter cells per row, with no list passed to the adapter.
        rlv_zimu.setLayoutManager(new GridLayoutManager(getContext(), 9));
        rlv_zimu.setItemAnimator(new DefaultItemAnimator());
        zimuAdapter = new ZimuAdapter(getContext(), null);
        rlv_zimu.setAdapter(zimuAdapter);
        zimuAdapter.setmOnItemClickListener(new OnItemClickListener<String>() {

            @Override
            public void onCommonItemClick(ViewHolder viewHolder, String s, int position) {
                // A letter pick reloads the hall and marks that letter as selected so the grid
                // highlights it.
                onAzClick(s);
                rbZimu.setChecked(false);
                menu.setVisibility(View.GONE);
                zimuAdapter.setSelectedStr(s);
                zimuAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadItemClick() {
            }

        });
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv.setItemAnimator(new DefaultItemAnimator());
        rlv.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        adapter = new GameCenterAdapter(getContext(), new ArrayList<>());
        rlv.setAdapter(new LRecyclerViewAdapter(adapter));
        rlv.setPullRefreshEnabled(true);
        rlv.setLoadMoreEnabled(true);
        // Refresh resets type to 1 and page to 1 but keeps zm and typeid, so it reloads the first
        // page with the current letter and genre.
        rlv.setOnRefreshListener(() -> {
            type = 1;
            page = 1;
            request();
        });
        // Page is advanced before the request. If it fails, onError puts it back: shown page 3,
        // load-more makes 4, error gives min(4, 3) = 3.
        rlv.setOnLoadMoreListener(() -> {
            page++;
            request();
        });
    }

    private void initPagerNewGame(View pagerNewGame) {
        rlvNewGame.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvNewGame.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        newGameAdapter = new GameCenterAdapter(getContext(), new ArrayList<>());
        rlvNewGame.setAdapter(new LRecyclerViewAdapter(newGameAdapter));
        // This resets to page 1, so onNewGames replaces the list rather than appending, and
        // clears the no-more state so paging works again.
        rlvNewGame.setOnRefreshListener(() -> {
            newGamePage = 1;
            rlvNewGame.setNoMore(false);
            requestNewGame();
        });
        // A failed load-more is rolled back in onError the same way as the hall list.
        rlvNewGame.setOnLoadMoreListener(() -> {
            newGamePage++;
            requestNewGame();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLoadOk(List<DataBean> data) {

    }

    private void onAzClick(String s) {
        // Any label but 全部 counts as a letter filter. The list is cleared and no-more reset so
        // load-more works again for the new filter.
        page = 1;
        if (s.equals("全部")) {
            type = 1;
        } else {
            type = 2;
        }
        zm = s;
        rlv.setNoMore(false);
        if (adapter != null) {
            adapter.clear();
        }
        mPresenter.getGameData(type, page, zm, typeid, search);
        menu.setVisibility(View.GONE);
        open = false;
    }

    /**
     * rbType菜单被点击
     */
    private void type() {
        // While the menu is open, a click on either tab closes it whatever grid is showing;
        // otherwise the genre grid replaces the letter grid and the menu opens.
        if (open) {
            menu.setVisibility(View.GONE);
            rbZimu.setChecked(false);
            rbType.setChecked(false);
        } else {
            rlv_zimu.setVisibility(View.GONE);
            rlv_type.setVisibility(View.VISIBLE);
            rbZimu.setChecked(false);
            rbType.setChecked(true);
            menu.setVisibility(View.VISIBLE);
        }
        open = !open;
    }

    private void zimu() {
        // Works like type() but shows the letter grid. Because both share open, tapping the letter
        // tab while the genre menu is open only closes the menu.
        if (open) {
            menu.setVisibility(View.GONE);
            rbZimu.setChecked(false);
            rbType.setChecked(false);
        } else {
            rlv_type.setVisibility(View.GONE);
            rlv_zimu.setVisibility(View.VISIBLE);
            rbZimu.setChecked(true);
            rbType.setChecked(false);
            menu.setVisibility(View.VISIBLE);
        }
        open = !open;
    }

    @Override
    public void onNewGame(GameData data) {

    }

    @Override
    public void onH5GameList(H5GameList.DataBean data) {

    }

    @Override
    public void onNewGames(ArrayList<GameDataGame_list> data) {
        // The indicator is stopped first, so it ends whether or not data came back.
        rlvNewGame.refreshComplete(newGamePage);
        // Only a non-empty result is recorded as shown: a load-more to page 3 that returns nothing
        // leaves shownNewGamePage at 2 and turns on no-more.
        if (data != null && data.size() != 0) {
            shownNewGamePage = newGamePage;
            if (newGamePage == 1) {
                newGameAdapter.setAll(data);
                newGameAdapter.notifyDataSetChanged();
            } else {
                newGameAdapter.addAll(data);
                newGameAdapter.notifyDataSetChanged();
            }
        } else {
            UIHelper.showToast("没有更多数据了.");
            rlvNewGame.setNoMore(true);
        }
    }

    @Override
    public void onError() {
        // Either list may have failed, so both counters fall back to their last shown page; min
        // leaves a refresh at page 1. Hall shown page 2 and load-more asked for 3: the error sets
        // page to 2, so the next load-more asks for 3 again.
        page = Math.min(page, shownPage);
        newGamePage = Math.min(newGamePage, shownNewGamePage);
        rlvNewGame.refreshComplete(newGamePage);
        rlv.refreshComplete(page);
        rlv.setNoMore(false);
    }

    /**
     * Page 1 (a refresh or a new filter) replaces the hall list and later pages are appended.
     */
    private void onGameData(ArrayList<GameDataGame_list> data) {
        // initPagerHall creates the adapter, so this branch only runs while it is still null; it
        // then wires up the detail-screen click and the scroll listener as well.
        if (adapter == null) {
            adapter = new GameCenterAdapter(getContext(), data);
            adapter.setmOnItemClickListener(new OnItemClickListener<GameDataGame_list>() {
                @Override
                public void onCommonItemClick(ViewHolder viewHolder, GameDataGame_list game, int position) {
                    // The detail screen gets the game id under "game" and the game name under
                    // "title".
                    Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                    intent.putExtra("game", game.getGameid());
                    intent.putExtra("title", game.getPlat_gamename());
                    startActivity(intent);
                }

                @Override
                public void onLoadItemClick() {
                }
            });
            rlv.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Scrolling the list down (dy > 0) while the menu is open closes it and
                    // unchecks both tabs.
                    if (open && dy > 0) {
                        menu.setVisibility(View.GONE);
                        rbType.setChecked(false);
                        rbZimu.setChecked(false);
                        open = false;
                    }
                }
            });
            rlv.setAdapter(adapter);
        } else if (page == 1) {
            adapter.setAll(data);
        } else {
            adapter.addAll(data);
        }
    }

    /**
     * Set once the genre grid is built; later genre lists are ignored and the first list stays.
     */
    private boolean initGenre = false;

    @Override
    public void onGenreList(ArrayList<GameInterest_list> data) {
        if (!initGenre) {
            // Four genre cells per row.
            RecyclerView.LayoutManager lm = new GridLayoutManager(getContext(), 4);
            rlv_type.setLayoutManager(lm);
            typeAdapter = new TypeItemAdapter(getContext(), data);
            typeAdapter.setmOnItemClickListener(new OnItemClickListener<GameInterest_list>() {
                @Override
                public void onCommonItemClick(ViewHolder viewHolder, GameInterest_list gameType, int position) {
                    // A genre pick sets type 3 with the genre's id, clears the letter highlight
                    // and reloads the hall from page 1 with a cleared list; zm still carries the
                    // last letter chosen.
                    rbType.setChecked(false);
                    menu.setVisibility(View.GONE);
                    open = false;
                    typeAdapter.setSelectedStr(gameType.getInterest_name());
                    typeAdapter.notifyDataSetChanged();
                    zimuAdapter.setSelectedStr("");
                    zimuAdapter.notifyDataSetChanged();
                    page = 1;
                    type = 3;
                    typeid = gameType.getId();
                    rlv.setNoMore(false);
                    if (adapter != null) {
                        adapter.clear();
                    }
                    mPresenter.getGameData(type, page, zm, typeid, search);
                }

                @Override
                public void onLoadItemClick() {

                }
            });
            initGenre = true;
            rlv_type.setAdapter(typeAdapter);
        }
    }

    @Override
    public void onGameList(ArrayList<GameDataGame_list> data) {
        // A null or empty result means no further page: the indicator stops and no-more is set,
        // while page keeps its advanced value and shownPage is unchanged.
        if (data == null || data.size() == 0) {
            rlv.refreshComplete(page);
            rlv.setNoMore(true);
            UIHelper.showToast("没有更多数据了.");
        } else {
            // The new data goes into the adapter before the indicator stops and the list is
            // redrawn, and shownPage records the page for onError.
            shownPage = page;
            onGameData(data);
            rlv.setNoMore(false);
            rlv.refreshComplete(page);
            adapter.notifyDataSetChanged();
        }
    }
}
