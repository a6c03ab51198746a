/*
 * Shows a paginated list of games under a fixed tip image, with pull-to-refresh and load-more. The
 * page field drives every request sent to the presenter. Results come back through onBtOk, which
 * reads that same field to decide whether to replace or extend the list. An empty result ends
 * paging by setting the no-more state.
 */
package com.quavizo.qqs7.ui.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quavizo.mvplib.ui.fragment.BaseMvpFragment;
import com.quavizo.mvplib.ui.widget.ItemDivider;
import com.quavizo.mvplib.utils.DispayUtils;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.page_game.GameDataGame_list;
import com.quavizo.qqs7.mvp.presenter.BtPresenter;
import com.quavizo.qqs7.mvp.view.BtView;
import com.quavizo.qqs7.ui.adapter.GameCenterAdapter;
import com.quavizo.qqs7.ui.widget.FullyLinearLayoutManager;

import java.util.ArrayList;

public class BtGameFragment extends BaseMvpFragment<BtView, BtPresenter> implements BtView {

    private LRecyclerView rlv;
    private GameCenterAdapter adapter;

    /**
     * One-based page number. Refresh resets it to 1, load-more increments it, and onBtOk checks it
     * to choose between replace and append.
     */
    private int page = 1;

    @Override
    protected BtPresenter initPresenter() {
        return new BtPresenter();
    }

    @Override
    protected void fetData() {
        // The initial load requests the current page, which is 1 unless it was changed earlier.
        mPresenter.getBtGameList(page);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_bt_game;
    }

    @Override
    protected void initView() {
        rlv = mRootView.findViewById(R.id.rlv);
        rlv.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        rlv.setItemAnimator(new DefaultItemAnimator());
        rlv.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        // The adapter starts empty and is filled only by onBtOk.
        adapter = new GameCenterAdapter(getContext(), new ArrayList<>());
        // The wrapper supplies the header support that addHeaderView uses below.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rlv.setAdapter(lRecyclerViewAdapter);
        rlv.setLoadMoreEnabled(true);
        rlv.setPullRefreshEnabled(true);
        rlv.setRefreshProgressStyle(17);
        rlv.setLoadingMoreProgressStyle(26);
        rlv.setOnRefreshListener(() -> {
            page = 1;
            // Clearing the no-more state lets load-more fire again after an earlier empty page
            // disabled it.
            rlv.setNoMore(false);
            mPresenter.getBtGameList(page);
        });
        rlv.setOnLoadMoreListener(() -> {
            // The increment comes before the request, so onBtOk sees a page above 1 and appends.
            page++;
            mPresenter.getBtGameList(page);
        });

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.mipmap.bt_tips);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        // Converts 15dp of left and right padding to pixels for the screen density.
        imageView.setPadding(DispayUtils.dip2px(getContext(),15),0,DispayUtils.dip2px(getContext(),15),0);
        lRecyclerViewAdapter.addHeaderView(imageView);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onBtOk(ArrayList<GameDataGame_list> gameDataGame_lists) {
        // For example, a refresh (page 1) replaces the items, while page 3 appends to them; null
        // or empty stops the spinner and marks no more.
        if(gameDataGame_lists != null && gameDataGame_lists.size() > 0){
            if(page == 1){
                adapter.setAll(gameDataGame_lists);
            }else{
                adapter.addAll(gameDataGame_lists);
            }
            rlv.refreshComplete(1);
            adapter.notifyDataSetChanged();
        }else{
            UIHelper.showToast("没有更多数据了!");
            rlv.refreshComplete(1);
            rlv.setNoMore(true);
        }
    }
}
