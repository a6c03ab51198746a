/*
 * Drives the app's home screen: initView wires up the views and click handlers, and fetData asks
 * MainPresenter for five data sets. The MainView callbacks then fill a picture banner with a dot
 * indicator, a second H5 banner, a hot list, a new-games list and a five-column H5 grid. The
 * header bar fades in as the scroll view moves. Clicks either open activities or cast the host to
 * MainActivity to switch its pages. Callbacks depend on assignViews and assignLisener having run,
 * because they use the fields and adapters those two methods set.
 */
package com.quavizo.qqs7.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.viewpagerindicator.CirclePageIndicator;
import com.quavizo.mvplib.manager.SyGridLayoutManager;
import com.quavizo.mvplib.manager.SyLinearLayoutManager;
import com.quavizo.mvplib.ui.fragment.BaseMvpFragment;
import com.quavizo.mvplib.ui.widget.AutoScrollViewPager;
import com.quavizo.mvplib.ui.widget.ItemDivider;
import com.quavizo.mvplib.utils.glide.ImageLoader;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.ArticleVIPUtils;
import com.quavizo.qqs7.data.H5Lunbo;
import com.quavizo.qqs7.data.h5.ActiveList;
import com.quavizo.qqs7.data.h5.H5Index;
import com.quavizo.qqs7.data.newgame.GameBean;
import com.quavizo.qqs7.data.newgame.GameData;
import com.quavizo.qqs7.data.page_main.MainData;
import com.quavizo.qqs7.data.page_main.MainDataPlus_pic;
import com.quavizo.qqs7.mvp.presenter.MainPresenter;
import com.quavizo.qqs7.mvp.view.MainView;
import com.quavizo.qqs7.ui.activity.ActiveActivity;
import com.quavizo.qqs7.ui.activity.GameDetailActivity;
import com.quavizo.qqs7.ui.activity.GameDownloadActivity;
import com.quavizo.qqs7.ui.activity.GiftActivity;
import com.quavizo.qqs7.ui.activity.GuideActivity;
import com.quavizo.qqs7.ui.activity.H5GameInfoActivity;
import com.quavizo.qqs7.ui.activity.MainActivity;
import com.quavizo.qqs7.ui.activity.RankActivity;
import com.quavizo.qqs7.ui.activity.SearchActivity;
import com.quavizo.qqs7.ui.adapter.MainH5Adapter;
import com.quavizo.qqs7.ui.adapter.MainHotAdapter;
import com.quavizo.qqs7.ui.widget.AdTextView;
import com.quavizo.qqs7.ui.widget.OverScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 主页面
 */
public class MainFragment extends BaseMvpFragment<MainView, MainPresenter> implements MainView {
    private TextView mTvZhekou, mTvGift1, mTvRank, mTvServer, mTvMyGame;
    private ImageView mIconMe;
    private View mEtSearch;
    private View mBtnDownload;
    private RecyclerView mRlvHot, mRlv, mRlvH5;
    private AutoScrollViewPager mVp, mVp_h5;
    private CirclePageIndicator mCircleIndicator;
    private OverScrollView osv;
    /**
     * Both adapters are created empty in assignLisener and refilled in place by onNewGame, so they
     * are null until initView has run.
     */
    private MainHotAdapter hotAdapter;
    private MainHotAdapter newAdapter;

    /**
     * Stays true only until the first onResume, so the first display keeps its scroll position and
     * every later resume scrolls to the top.
     */
    private boolean firstFlag = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again after being hidden, it scrolls back to the top;
        // osv must already be set by assignViews.
        if (!hidden) {
            osv.smoothScrollToTop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check lets a resume before assignViews pass without touching the scroll view.
        if (!firstFlag && osv != null) {
            osv.smoothScrollToTop();
        }
        firstFlag = false;
    }

    private void assignViews() {
        View ll_header = mRootView.findViewById(R.id.ll_appheader);
        osv = mRootView.findViewById(R.id.osv);
        osv.setListener(y -> {
            // The header stays transparent until the scroll offset passes 1500, then fades in
            // linearly over the next 366 pixels. For example, y = 1683 gives height 183 and alpha
            // 183 * 255 / 366 = 127 in integer math. Any y above 1866 is fully opaque.
            int height = y - 1500;
            if (height >= 0 && height <= 366) {
                // Multiplying before dividing keeps integer precision, so height 366 gives exactly
                // 255.
                ll_header.setBackgroundColor(Color.argb(height * 255 / 366, 64, 216, 217));
            } else if (height < 0) {
                ll_header.setBackgroundColor(Color.argb(0, 64, 216, 217));
            } else {
                ll_header.setBackgroundColor(Color.argb(255, 64, 216, 217));
            }
        });
        mTvZhekou = mRootView.findViewById(R.id.tv_zhekou);
        mTvGift1 = mRootView.findViewById(R.id.tv_gift1);
        mTvRank = mRootView.findViewById(R.id.tv_rank);
        mTvMyGame = mRootView.findViewById(R.id.tv_mygame);
        mTvServer = mRootView.findViewById(R.id.tv_server);
        mIconMe = mRootView.findViewById(R.id.icon_me);
        mEtSearch = mRootView.findViewById(R.id.et_search);
        mBtnDownload = mRootView.findViewById(R.id.btn_download);
        mVp = mRootView.findViewById(R.id.vp);
        mVp_h5 = mRootView.findViewById(R.id.asvp_h5);
        mCircleIndicator = mRootView.findViewById(R.id.circleIndicator);
        mRlv = mRootView.findViewById(R.id.rlv);
        mRlvHot = mRootView.findViewById(R.id.rlv_hot);
        mRlvH5 = mRootView.findViewById(R.id.rlv_h5);
        View view = mRootView.findViewById(R.id.tv_more_games);
        // The "more games" link switches the host to its mobile page rather than opening an
        // activity.
        view.setOnClickListener((v) -> {
            turnToMobile();
        });

        AdTextView ads = mRootView.findViewById(R.id.adtv);
        ads.setOnClickListener((v) -> {
            startActivity(new Intent(getContext(), ActiveActivity.class));
        });
        // The ticker reads the activity list cached in Hawk under "active_data" and keeps only
        // titles that ArticleVIPUtils.isVip rejects. A missing or empty cache still passes an
        // empty list, so setAds always runs before startRun.
        ArrayList<ActiveList.DataBean> list = Hawk.get("active_data");
        if (list != null && list.size() > 0) {
            ArrayList<String> titles = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String title = list.get(i).getTitle();
                if (!ArticleVIPUtils.isVip(title)) {
                    titles.add(title);
                }
            }
            ads.setAds(titles);
        } else {
            ads.setAds(new ArrayList<>());
        }
        ads.startRun();
    }

    private void assignLisener() {
        mTvMyGame.setOnClickListener((v) -> {
            startActivity(new Intent(getContext(), GameDownloadActivity.class));
        });
        mIconMe.setOnClickListener((v) -> {
            ((MainActivity) getActivity()).rbMe.performClick();
        });
        mEtSearch.setOnClickListener((v) -> {
            getActivity().startActivity(new Intent(getActivity(), SearchActivity.class));
        });

        mBtnDownload.setOnClickListener((v) -> {
            ((MainActivity) getActivity()).showShareDialog();
        });
        mTvGift1.setOnClickListener((v) -> {
            getActivity().startActivity(new Intent(getActivity(), GiftActivity.class));
        });
        mTvZhekou.setOnClickListener((v) -> {
            getActivity().startActivity(new Intent(getActivity(), GuideActivity.class));
        });
        mTvRank.setOnClickListener((v) -> {
            getActivity().startActivity(new Intent(getActivity(), RankActivity.class));
        });
        mTvServer.setOnClickListener((v) -> {
            turnToH5();
        });
        SyLinearLayoutManager layout = new SyLinearLayoutManager(getContext());
        mRlv.setLayoutManager(layout);
        // mRlv and mRlvHot use vertical linear layouts and share one animator instance and one
        // divider decoration instance.
        DefaultItemAnimator animator = new DefaultItemAnimator();
        mRlv.setItemAnimator(animator);
        ItemDivider decor = new ItemDivider(getContext(), R.drawable.item_divider);
        mRlv.addItemDecoration(decor);
        SyLinearLayoutManager layout1 = new SyLinearLayoutManager(getContext());
        mRlvHot.setLayoutManager(layout1);
        mRlvHot.setItemAnimator(animator);

        mRlvHot.addItemDecoration(decor);
        // Each list gets an empty adapter now, so it has an adapter before data arrives;
        // initHotData and initNewData later swap the contents.
        hotAdapter = new MainHotAdapter(getContext(), new ArrayList<>());
        mRlvHot.setAdapter(hotAdapter);

        newAdapter = new MainHotAdapter(getContext(), new ArrayList<>());
        mRlv.setAdapter(newAdapter);

        /// h5游戏网格
        SyGridLayoutManager layoutManager = new SyGridLayoutManager(getContext(), 5);
        // The H5 grid has five columns, but its adapter is only attached in onH5Index.
        mRlvH5.setLayoutManager(layoutManager);
        mRlvH5.setItemAnimator(animator);

    }

    private void onVpDataLoad(ArrayList<MainDataPlus_pic> plus_pic) {
        // Every banner ImageView is built up front, one per plus_pic entry, and the pager adapter
        // hands out these same instances.
        ArrayList<ImageView> pics = getPics(plus_pic);
        mVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The view itself is returned as the page key, which is why isViewFromObject
                // compares by identity. destroyItem only detaches the view, so it stays in pics
                // and is reused when the page comes back.
                ImageView child = pics.get(position);
                container.addView(child);
                return child;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The indicator is bound after the adapter is set, and auto-scroll starts only after both.
        mCircleIndicator.setViewPager(mVp);

        mVp.startAutoScroll();

    }

    private ArrayList<ImageView> getPics(ArrayList<MainDataPlus_pic> plus_pic) {
        ArrayList<ImageView> views = new ArrayList<>();
        for (int i = 0; i < plus_pic.size(); i++) {
            ImageView view = createImageView(plus_pic.get(i));
            views.add(view);
        }
        return views;
    }

    /**
     * Builds banner views from drawable resource ids through createImageViewRes. These views have
     * no click listener.
     */
    private ArrayList<ImageView> getPics(int[] imgs) {
        ArrayList<ImageView> views = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            ImageView view = createImageViewRes(imgs[i]);
            views.add(view);
        }
        return views;
    }

    private ImageView createImageViewRes(int img) {
        ImageView view = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // Resource images are loaded without the extra argument that the URL-based loaders pass.
        ImageLoader.load(getContext(), img, view);
        return view;
    }

    private ImageView createImageView(MainDataPlus_pic res) {
        ImageView view = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.FIT_XY);

        // The tap is bound to this entry, so a click routes its own MainDataPlus_pic to vpclick.
        ImageLoader.load(getContext(), res.getPic(), view, 2);
        view.setOnClickListener((v) -> {
            vpclick(res);
        });
        return view;
    }

    private ArrayList<ImageView> getH5Pics(List<H5Lunbo.DataBean> data) {
        ArrayList<ImageView> views = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ImageView view = createImageViewH5(data.get(i));
            views.add(view);
        }
        return views;
    }

    /**
     * Same sizing and scaling as the other banner views; a tap goes to vpH5click.
     */
    private ImageView createImageViewH5(H5Lunbo.DataBean dataBean) {
        ImageView view = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.load(getContext(), dataBean.getPic(), view, 2);

        view.setOnClickListener((v) -> {
            vpH5click(dataBean);
        });
        return view;
    }

    private void vpH5click(H5Lunbo.DataBean dataBean) {
        Intent intent = new Intent(getContext(), H5GameInfoActivity.class);
        // The banner entry's title is what is sent as the "gameid" extra.
        intent.putExtra("gameid",dataBean.getTitle());
        startActivity(intent);
    }

    /**
     * The entry's title picks the target. "bt" and "h5" switch the host page; any other title is
     * sent as both the "game" and "title" extras to GameDetailActivity. For example, a title of
     * "h5" calls turnToH5 and logs nothing.
     */
    private void vpclick(MainDataPlus_pic s) {
        if (s.getTitle().equals("bt")) {
            turnToBt();
        } else if (s.getTitle().equals("h5")) {
            turnToH5();
        } else {
            Logger.e(s.toString());
            Intent intent = new Intent(getActivity(), GameDetailActivity.class);
            intent.putExtra("game", s.getTitle());
            intent.putExtra("title", s.getTitle());
            startActivity(intent);
        }
    }

    @Override
    protected MainPresenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void fetData() {
        // Five requests are fired from here. Results come back through the MainView callbacks
        // below, such as onSucceed for the banner, onNewGame for both lists, onH5Index for the
        // grid and onH5lunbo for the H5 banner.
        mPresenter.getMainData();
        mPresenter.getHotData();
        mPresenter.getNewGame();
        mPresenter.getH5Index();
        mPresenter.getH5Lunbo();

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        // assignViews must come first, because assignLisener sets listeners and layout managers on
        // the fields it finds.
        assignViews();
        assignLisener();
    }

    //转到H5
    private void turnToH5() {
        ((MainActivity) getActivity()).toH5Page();
    }

    //转到bt
    private void turnToBt() {
        ((MainActivity) getActivity()).toBtPage();
    }

    //转到手机
    private void turnToMobile() {
        ((MainActivity) getActivity()).toMobilePage();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onSucceed(MainData baseData) {
        // A null result is only logged, so the banner keeps whatever adapter it had.
        if (baseData == null) {
            Logger.e("mainData is null");
        } else {
            ArrayList<MainDataPlus_pic> plus_pic = baseData.getPlus_pic();
            Logger.e(baseData.toString());
            onVpDataLoad(plus_pic);
        }
    }

    @Override
    public void onNewGame(GameData data) {
        if (data == null) {
            Logger.e(" new Game data is null");
        } else {
            // One response fills both lists: hot_ranking goes to the hot list and new_ranking to
            // the new list.
            List<GameBean> hot_ranking = data.getHot_ranking();
            List<GameBean> new_ranking = data.getNew_ranking();

            initHotData(hot_ranking);
            initNewData(new_ranking);
        }
    }

    @Override
    public void onH5Index(List<H5Index.DataBean> data) {
        // An empty DataBean is appended to the received list itself, so the grid shows one extra
        // cell after the real entries. For example, 9 entries become 10 cells, filling two rows of
        // five.
        data.add(new H5Index.DataBean());
        MainH5Adapter h5Adapter = new MainH5Adapter(getActivity(), data);

        mRlvH5.setAdapter(h5Adapter);
    }

    @Override
    public void onH5lunbo(List<H5Lunbo.DataBean> data) {
        // A null list leaves the H5 banner untouched, while an empty list produces a pager with
        // zero pages.
        if (data != null) {
            h5Asvp(data);
        }
    }

    /**
     * Works the same way as onVpDataLoad, but uses the H5 pager and has no page indicator.
     */
    private void h5Asvp(List<H5Lunbo.DataBean> data) {
        ArrayList<ImageView> pics = getH5Pics(data);
        mVp_h5.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView child = pics.get(position);
                container.addView(child);
                return child;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mVp_h5.startAutoScroll();
    }

    private void initNewData(List<GameBean> new_ranking) {
        // setAll replaces the list and notifyDataSetChanged redraws every row; the same steps are
        // used for the hot list below.
        newAdapter.setAll(new_ranking);
        newAdapter.notifyDataSetChanged();

    }

    private void initHotData(List<GameBean> hot_ranking) {
        hotAdapter.setAll(hot_ranking);
        hotAdapter.notifyDataSetChanged();

    }
}
