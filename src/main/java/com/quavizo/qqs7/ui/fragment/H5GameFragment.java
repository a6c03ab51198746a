/*
 * Shows a vertical list of H5 games with pull-to-refresh and paged load-more. Both gestures set
 * page and call request, and the presenter answers through onH5GameList or onError. These two
 * callbacks use the same page field to decide whether to clear the list, or to step back after a
 * failure.
 */
package com.quavizo.qqs7.ui.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quavizo.mvplib.ui.fragment.BaseMvpFragment;
import com.quavizo.mvplib.ui.widget.ItemDivider;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.h5.H5GameList;
import com.quavizo.qqs7.mvp.presenter.H5Presenter;
import com.quavizo.qqs7.mvp.view.H5View;
import com.quavizo.qqs7.ui.adapter.GameCenterH5LsitAdapter;

import java.util.ArrayList;
import java.util.List;

public class H5GameFragment extends BaseMvpFragment<H5View, H5Presenter> implements H5View {
    private LRecyclerView rlv;
    private GameCenterH5LsitAdapter adapter;
    private int page = 1;

    @Override
    protected H5Presenter initPresenter() {
        return new H5Presenter();
    }

    @Override
    protected void fetData() {
        request();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_h5;
    }

    @Override
    protected void initView() {
        rlv = mRootView.findViewById(R.id.rlv);

        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv.setItemAnimator(new DefaultItemAnimator());
        rlv.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));

        // The adapter starts empty and the list view gets the LRecyclerViewAdapter wrapper, while
        // rows are added to the inner adapter.
        adapter = new GameCenterH5LsitAdapter(getContext(), new ArrayList<H5GameList.DataBean.H5GamelistBean>());
        LRecyclerViewAdapter l_adapter = new LRecyclerViewAdapter(adapter);
        rlv.setAdapter(l_adapter);
        rlv.setPullRefreshEnabled(true);

        rlv.setOnRefreshListener(()->{
            // A refresh restarts at page 1 and clears no-more, so load-more works again after the
            // list ran out.
            page = 1;
            rlv.setNoMore(false);
            request();
        });
        rlv.setOnLoadMoreListener(()->{
            page ++;
            request();
        });

        rlv.setLoadingMoreProgressStyle(17);
        rlv.setRefreshProgressStyle(8);
    }
    private void request(){
        mPresenter.getH5List(page);
    }

    @Override
    protected void initData() {
    }


    @Override
    public void onH5GameList(H5GameList.DataBean data) {
        List<H5GameList.DataBean.H5GamelistBean> ls = data.getH5_gamelist();
        // Page 1 means a first load or a refresh, so old rows are dropped before the new ones are
        // added.
        if(page == 1){
            adapter.clear();
        }
        if(ls != null && ls.size()>0){
            adapter.addAll(ls);
        }else{
            UIHelper.showToast("没有更多游戏了！");
            rlv.setNoMore(true);
        }
        rlv.refreshComplete(page);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        // A failed load-more asks for the same page next time.
        if (page > 1) page--;
        // E.g. a failed page 3 leaves page at 2, and a failed first page stays at 1;
        // refreshComplete ends the refresh or load state either way.
        rlv.refreshComplete(page);
    }
}
