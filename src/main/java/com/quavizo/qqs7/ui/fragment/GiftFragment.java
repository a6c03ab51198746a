/*
 * Shows a three-column grid of gifts that loads page by page and can be replaced by search
 * results. Pages are requested through fetData and loadMore and come back through onNewData or
 * onError, while search results come back through onNewSearchOK. The page, isSearch and
 * canLoadMore fields tie these together. canLoadMore blocks a second load-more until the last one
 * answers, and isSearch makes the next page response replace the list instead of appending to it.
 */
package com.quavizo.qqs7.ui.fragment;

import android.support.v7.widget.GridLayoutManager;

import com.quavizo.mvplib.ui.adapter.LoadMoreListener;
import com.quavizo.mvplib.ui.adapter.LoadMoreRecycleView;
import com.quavizo.mvplib.ui.fragment.BaseMvpFragment;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.gift_new.NewGiftData;
import com.quavizo.qqs7.mvp.presenter.GiftPresenter;
import com.quavizo.qqs7.mvp.view.GiftView;
import com.quavizo.qqs7.ui.adapter.NewGiftAdapter;

import java.util.List;

public class GiftFragment extends BaseMvpFragment<GiftView, GiftPresenter> implements GiftView, LoadMoreListener {

    private LoadMoreRecycleView rlv;
    private NewGiftAdapter adapter;
    private int page = 1;//定义请求页数

    private boolean isSearch = false;
    /**
     * Cleared when a load-more is sent or a search result arrives; set again by a non-empty page
     * or an error.
     */
    private boolean canLoadMore = true;

    @Override
    protected GiftPresenter initPresenter() {
        return new GiftPresenter();
    }

    @Override
    protected void fetData() {
        // The presenter takes the page as a string, e.g. "1" on the first load.
        mPresenter.getGiftListNew("" + page);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_gift;
    }

    @Override
    protected void initView() {

        rlv = mRootView.findViewById(R.id.rlv);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        rlv.setLayoutManager(manager);
        rlv.setLoadMoreListener(this);
    }

    /**
     * The first result creates the adapter, and later non-empty pages are appended to it; the
     * first page after a search replaces the search results.
     */
    private void onRlvData(List<NewGiftData> giftDataBeanList) {

        if (adapter == null) {
            adapter = new NewGiftAdapter(getContext(), giftDataBeanList);
            rlv.setAdapter(adapter);
        } else if (isSearch) {
            adapter.setData(giftDataBeanList);
        } else if (giftDataBeanList != null && giftDataBeanList.size() > 0) {
            adapter.addAll(giftDataBeanList);
        }
        isSearch = false;
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onError() {
        // A failed load-more asks for the same page next time.
        if (!canLoadMore && page > 1) {
            page--;
        }
        canLoadMore = true;
        rlv.loadFinish(null);
    }

    @Override
    public void onNewData(List<NewGiftData> newGiftDataList) {
        // An empty page neither resets canLoadMore nor calls loadFinish, so load-more stays
        // blocked and page keeps the number that came back empty.
        if (newGiftDataList == null || newGiftDataList.size() == 0) {
            UIHelper.showToast("没有更多数据了.");
        } else {
            onRlvData(newGiftDataList);
            canLoadMore = true;
            rlv.loadFinish(null);
        }

    }

    @Override
    public void onNewSearchOK(List<NewGiftData> newGiftDataList) {
        // After a search, page is 1 and load-more is off; an empty result keeps the current list
        // on screen.
        isSearch = true;
        canLoadMore = false;
        page = 1;
        if (adapter == null) {
            adapter = new NewGiftAdapter(getContext(), newGiftDataList);
            rlv.setAdapter(adapter);
        } else if (newGiftDataList != null && newGiftDataList.size() > 0) {
            adapter.setData(newGiftDataList);
        }

    }

    @Override
    public void loadMore() {
        if (canLoadMore) {
            page++;
            mPresenter.getGiftListNew("" + page);
        }
        // This is cleared even when nothing was sent, so extra scroll callbacks before a response
        // do nothing. Example: with page 1 shown, loadMore sends "2", and further calls are
        // ignored until onNewData or onError arrives.
        canLoadMore = false;

    }


    public void onSearch(String gameKeyWrod) {
        // The results arrive through onNewSearchOK, not onNewData.
        mPresenter.searchNew(gameKeyWrod);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return after a search, page 1 is asked for again; onRlvData then replaces the search
        // results because isSearch is still true.
        if (isSearch) {
            mPresenter.getGiftListNew("" + page);
        }

    }
}
