/*
 * Builds a two-page ranking screen: a tab bar over a ViewPager whose first page lists mobile game
 * rankings and whose second lists web game rankings. fetData asks the presenter for both data
 * sets, and the presenter answers through the RankView callbacks (onDownloadRank and
 * onH5GameList). Each callback fills one page through a Holder: the first three entries go into
 * fixed cards with click handlers, and the rest go into that page's RecyclerView. initView must
 * have created holder1 and holder2 before any callback arrives, because the fill methods use them
 * directly.
 */
package com.quavizo.qqs7.ui.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.quavizo.mvplib.manager.SyLinearLayoutManager;
import com.quavizo.mvplib.ui.adapter.OnItemClickListener;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.mvplib.ui.fragment.BaseMvpFragment;
import com.quavizo.mvplib.ui.widget.ItemDivider;
import com.quavizo.mvplib.utils.glide.ImageLoader;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.data.h5.H5GameList;
import com.quavizo.qqs7.data.page_rank.RankDataDownload_ranking;
import com.quavizo.qqs7.data.page_rank.RankDataHot_ranking;
import com.quavizo.qqs7.db.DBH5History;
import com.quavizo.qqs7.db.H5HistoryBean;
import com.quavizo.qqs7.mvp.presenter.RankPresenter;
import com.quavizo.qqs7.mvp.view.RankView;
import com.quavizo.qqs7.ui.activity.DialogLoginActivity;
import com.quavizo.qqs7.ui.activity.GameDetailActivity;
import com.quavizo.qqs7.ui.activity.H5WebActivity;
import com.quavizo.qqs7.ui.adapter.GameRankAdapter;
import com.quavizo.qqs7.ui.adapter.H5GameRankAdapter;
import com.quavizo.qqs7.ui.adapter.HotGameRankAdapter;
import com.quavizo.qqs7.ui.adapter.VPAdapter;
import com.quavizo.qqs7.ui.widget.OverScrollView;
import com.quavizo.qqs7.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the view and the owner of its presenter. Data reaches it through the RankView
 * callbacks, and it fills holder1 (first page) and holder2 (second page), which initView creates.
 */
public class RankFragment extends BaseMvpFragment<RankView, RankPresenter> implements RankView {
    @Override
    protected RankPresenter initPresenter() {
        return new RankPresenter();
    }

    @Override
    protected void fetData() {
        // Issues two separate requests. Their callbacks fill different pages, so the order in
        // which they return does not matter.
        mPresenter.getRankData();
        mPresenter.getH5RankData();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_rank;
    }


    @Override
    protected void initView() {

        // Both pages are inflated with no parent and handed to VPAdapter in this order. Index 0 is
        // the download ranking and index 1 the web game ranking, which matches the tab labels set
        // below.
        ArrayList<View> pagers = new ArrayList<>();
        View pager1 = View.inflate(getContext(), R.layout.rank_pager1, null);
        View pager2 = View.inflate(getContext(), R.layout.rank_pager2, null);
        pagers.add(pager1);
        pagers.add(pager2);

        ViewPager vp = mRootView.findViewById(R.id.rank_vp);
        vp.setAdapter(new VPAdapter(pagers));

        TabLayout tab = mRootView.findViewById(R.id.rank_tab_layout);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tabs are created from the pager's adapter here, so getTabAt(0) and getTabAt(1) only
        // return tabs after this call. It also relies on the adapter holding exactly these two
        // pages.
        tab.setupWithViewPager(vp);
        tab.getTabAt(0).setText("手游排行");
        tab.getTabAt(1).setText("手机页游排行");


        // These calls create holder1 and holder2. Every data callback dereferences those fields,
        // so both must run before any response is handled.
        initPager1(pager1);
        initPager2(pager2);

    }

    private void initPager2(View pager) {
        // The second page is also the target of onH5Tops and onH5Bottoms, which replace this
        // RecyclerView's adapter with the web game list.
        holder2 = new Holder(pager);
        holder2.rlv1.setLayoutManager(new SyLinearLayoutManager(getContext()));
        holder2.rlv1.setItemAnimator(new DefaultItemAnimator());
        holder2.rlv1.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
    }

    private void onHotData(ArrayList<RankDataHot_ranking> hot_ranking) {
        ArrayList<RankDataHot_ranking> threeD = new ArrayList<>();
        ArrayList<RankDataHot_ranking> elseD = new ArrayList<>();
        // Splits by position: indices 0 to 2 go to the top cards and the rest to the list. For
        // example, 8 entries give 3 cards and a 5-row list.
        for (int i = 0; i < hot_ranking.size(); i++) {
            if (i < 3) {
                threeD.add(hot_ranking.get(i));
            } else {
                elseD.add(hot_ranking.get(i));
            }
        }
        //设置前三的条目
        threeHot(threeD);
        //设置其余的条目
        HotGameRankAdapter adapter = new HotGameRankAdapter(getContext(), elseD);
        adapter.setmOnItemClickListener(new OnItemClickListener<RankDataHot_ranking>() {
            @Override
            public void onCommonItemClick(ViewHolder viewHolder, RankDataHot_ranking s, int position) {
                Logger.e("onCommonItemClick---222---" + s.toString());
                Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                intent.putExtra("game", s.getGameid());
                intent.putExtra("title", s.getPlat_gamename());
                startActivity(intent);
            }

            @Override
            public void onLoadItemClick() {
                Logger.e("onLoadItemClick---222");
            }
        });
        holder2.rlv1.setAdapter(adapter);
    }

    private void threeHot(ArrayList<RankDataHot_ranking> threeD) {
        holder2.ll1.setOnClickListener((view) -> turnDeatil1(threeD.get(0)));
        holder2.ll2.setOnClickListener((view) -> turnDeatil1(threeD.get(1)));
        holder2.ll3.setOnClickListener((view) -> turnDeatil1(threeD.get(2)));
        holder2.tv_game1.setText(threeD.get(0).getPlat_gamename());
        holder2.tv_game2.setText(threeD.get(1).getPlat_gamename());
        holder2.tv_game3.setText(threeD.get(2).getPlat_gamename());
        // Float.parseFloat throws NumberFormatException if the star string is not numeric, and
        // NullPointerException if it is null.
        holder2.star1.setRating(Float.parseFloat(threeD.get(0).getStars()));
        holder2.star2.setRating(Float.parseFloat(threeD.get(1).getStars()));
        holder2.star3.setRating(Float.parseFloat(threeD.get(2).getStars()));
        ImageLoader.load(getContext(), threeD.get(0).getPlat_gameicon(), holder2.iv1);
        ImageLoader.load(getContext(), threeD.get(1).getPlat_gameicon(), holder2.iv2);
        ImageLoader.load(getContext(), threeD.get(2).getPlat_gameicon(), holder2.iv3);
        // Shows the entry as name, a bar, then size with an M suffix. Name "RPG" with size "120"
        // gives "RPG|120M".
        holder2.tv_all1.setText(threeD.get(0).getName() + "|" + threeD.get(0).getF_size() + "M");
        holder2.tv_all2.setText(threeD.get(1).getName() + "|" + threeD.get(1).getF_size() + "M");
        holder2.tv_all3.setText(threeD.get(2).getName() + "|" + threeD.get(2).getF_size() + "M");
        getRebateStr(threeD.get(0).getRebate_rate(), holder2.tv_today1);
        getRebateStr(threeD.get(1).getRebate_rate(), holder2.tv_today2);
        getRebateStr(threeD.get(2).getRebate_rate(), holder2.tv_today3);
    }

    /**
     * Opens the detail screen under the "game" and "title" keys, the same extras the list click
     * handler sends.
     */
    private void turnDeatil1(RankDataHot_ranking s) {
        Intent intent = new Intent(getActivity(), GameDetailActivity.class);
        intent.putExtra("game", s.getGameid());
        intent.putExtra("title", s.getPlat_gamename());
        startActivity(intent);
    }


    private void initPager1(View pager) {
        // Mirrors initPager2. Both pages share one layout id set through Holder, so the same field
        // names resolve within each page.
        holder1 = new Holder(pager);
        holder1.rlv1.setLayoutManager(new SyLinearLayoutManager(getContext()));
        holder1.rlv1.setItemAnimator(new DefaultItemAnimator());
        holder1.rlv1.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));

    }

    private void onDownloadData(ArrayList<RankDataDownload_ranking> download_ranking) {
        ArrayList<RankDataDownload_ranking> threeD = new ArrayList<>();
        ArrayList<RankDataDownload_ranking> elseD = new ArrayList<>();
        // Same split as the second page. With 2 entries, threeD holds 2 and elseD holds none, so
        // no card is filled and the list is empty.
        for (int i = 0; i < download_ranking.size(); i++) {
            if (i < 3) {
                threeD.add(download_ranking.get(i));
            } else {
                elseD.add(download_ranking.get(i));
            }
        }
        //设置前三的条目
        if (threeD.size() == 3) threeDownload(threeD);
        //设置其余的条目
        GameRankAdapter adapter = new GameRankAdapter(getContext(), elseD);
        adapter.setmOnItemClickListener(new OnItemClickListener<RankDataDownload_ranking>() {
            @Override
            public void onCommonItemClick(ViewHolder viewHolder, RankDataDownload_ranking s, int position) {
                Logger.e("onCommonItemClick---111---" + s.toString());
                Intent intent = new Intent(getActivity(), GameDetailActivity.class);
                intent.putExtra("game", s.getGameid());
                intent.putExtra("title", s.getPlat_gamename());
                startActivity(intent);
            }

            @Override
            public void onLoadItemClick() {
                Logger.e("onLoadItemClick---111");
            }
        });
        // Replaces any previous adapter, so a repeated response rebuilds the list rather than
        // appending to it.
        holder1.rlv1.setAdapter(adapter);
    }

    private void threeDownload(ArrayList<RankDataDownload_ranking> threeD) {
        holder1.ll1.setOnClickListener((view) -> turnDeatil(threeD.get(0)));
        holder1.ll2.setOnClickListener((view) -> turnDeatil(threeD.get(1)));
        holder1.ll3.setOnClickListener((view) -> turnDeatil(threeD.get(2)));
        holder1.tv_game1.setText(threeD.get(0).getPlat_gamename());
        holder1.tv_game2.setText(threeD.get(1).getPlat_gamename());
        holder1.tv_game3.setText(threeD.get(2).getPlat_gamename());
        holder1.star1.setRating(Float.parseFloat(threeD.get(0).getStars()));
        holder1.star2.setRating(Float.parseFloat(threeD.get(1).getStars()));
        holder1.star3.setRating(Float.parseFloat(threeD.get(2).getStars()));
        ImageLoader.load(getContext(), threeD.get(0).getPlat_gameicon(), holder1.iv1);
        ImageLoader.load(getContext(), threeD.get(1).getPlat_gameicon(), holder1.iv2);
        ImageLoader.load(getContext(), threeD.get(2).getPlat_gameicon(), holder1.iv3);
        holder1.tv_all1.setText(threeD.get(0).getName() + "|" + threeD.get(0).getF_size() + "M");
        holder1.tv_all2.setText(threeD.get(1).getName() + "|" + threeD.get(1).getF_size() + "M");
        holder1.tv_all3.setText(threeD.get(2).getName() + "|" + threeD.get(2).getF_size() + "M");
        getRebateStr(threeD.get(0).getRebate_rate(), holder1.tv_today1);
        getRebateStr(threeD.get(1).getRebate_rate(), holder1.tv_today2);
        getRebateStr(threeD.get(2).getRebate_rate(), holder1.tv_today3);
    }

    /**
     * Hides the discount label when the value is exactly the string "10.00". Any other value is
     * shown with the 折 suffix, so "8.50" becomes "8.50折". The comparison is on text, so "10" or
     * "10.0" are shown rather than hidden. A null rebate throws, because equals is called on it.
     */
    private void getRebateStr(String rebate, TextView tv) {
        if (rebate.equals("10.00")) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(rebate + "折");

        }
    }

    private void turnDeatil(RankDataDownload_ranking s) {
        Intent intent = new Intent(getActivity(), GameDetailActivity.class);
        intent.putExtra("game", s.getGameid());
        intent.putExtra("title", s.getPlat_gamename());
        startActivity(intent);
    }


    /**
     * Set once in initPager1 and initPager2. holder1 belongs to the first page and holder2 to the
     * second.
     */
    private Holder holder1, holder2;

    /**
     * Caches the views of one ranking page: three top cards (clickable container, name, rating,
     * icon, discount, summary line) plus the RecyclerView for the remaining rows.
     */
    static class Holder {
        public OverScrollView scrollView;
        public RecyclerView rlv1;
        public TextView tv_game1;
        public TextView tv_game2;
        public TextView tv_game3;
        public RatingBar star1;
        public RatingBar star2;
        public RatingBar star3;
        public ImageView iv1;
        public ImageView iv2;
        public ImageView iv3;
        public TextView tv_today1;
        public TextView tv_today2;
        public TextView tv_today3;
        public TextView tv_all1;
        public TextView tv_all2;
        public TextView tv_all3;
        public View ll1;
        public View ll2;
        public View ll3;


        /**
         * Looks up every view by id inside the given page only. Both pages need these ids in their
         * layouts, or the matching field stays null and the later setText or setOnClickListener
         * calls on it fail.
         */
        public Holder(View pager) {
            ll1 = pager.findViewById(R.id.ll1);
            ll2 = pager.findViewById(R.id.ll2);
            ll3 = pager.findViewById(R.id.ll3);

            rlv1 = pager.findViewById(R.id.rlv);
            scrollView = pager.findViewById(R.id.scrollview);
            tv_game1 = pager.findViewById(R.id.tv_game1);
            tv_game2 = pager.findViewById(R.id.tv_game2);
            tv_game3 = pager.findViewById(R.id.tv_game3);
            star1 = pager.findViewById(R.id.star1);
            star2 = pager.findViewById(R.id.star2);
            star3 = pager.findViewById(R.id.star3);
            iv1 = pager.findViewById(R.id.iv1);
            iv2 = pager.findViewById(R.id.iv2);
            iv3 = pager.findViewById(R.id.iv3);
            tv_today1 = pager.findViewById(R.id.tv_today1);
            tv_today2 = pager.findViewById(R.id.tv_today2);
            tv_today3 = pager.findViewById(R.id.tv_today3);
            tv_all1 = pager.findViewById(R.id.tv_all1);
            tv_all2 = pager.findViewById(R.id.tv_all2);
            tv_all3 = pager.findViewById(R.id.tv_all3);
        }

    }


    @Override
    protected void initData() {

    }

    @Override
    public void onError() {

    }

    //接收游戏排行数据
    @Override
    public void onDownloadRank(ArrayList<RankDataDownload_ranking> download_ranking) {
        // Presenter callback for the first page. It forwards the list unchanged to the
        // split-and-fill logic.
        onDownloadData(download_ranking);
    }

    @Override
    public void onHotRank(ArrayList<RankDataHot_ranking> hot_ranking) {
    }

    @Override
    public void onH5GameList(H5GameList.DataBean data) {
        // getH5_gamelist may return null, which the size check below guards against.
        List<H5GameList.DataBean.H5GamelistBean> list = data.getH5_gamelist();
        // Nothing is shown unless the list has at least 10 entries. Entries 0 to 2 become the top
        // cards and entries 3 to 9 (seven rows) the list, and anything past index 9 is dropped.
        // With 15 entries, 3 cards and 7 rows are shown.
        if (list != null && list.size() > 9) {
            // subList returns views backed by the original list, so the card and row data read
            // from that list's entries.
            List<H5GameList.DataBean.H5GamelistBean> topList = list.subList(0, 3);
            onH5Tops(topList);
            List<H5GameList.DataBean.H5GamelistBean> bottomList = list.subList(3, 10);
            onH5Bottoms(bottomList);
        }


    }

    private void onH5Bottoms(List<H5GameList.DataBean.H5GamelistBean> bottomList) {
        // Replaces the second page's adapter with a fixed seven-row web game list. No item click
        // listener is set here.
        H5GameRankAdapter h5Adapter = new H5GameRankAdapter(getActivity(), bottomList);
        holder2.rlv1.setAdapter(h5Adapter);

    }

    /**
     * Reuses the second page's card views for web games. Cards show the genre instead of name and
     * size, and the discount goes through getRebateStr with the same "10.00" rule.
     */
    private void onH5Tops(List<H5GameList.DataBean.H5GamelistBean> threeD) {
        holder2.ll1.setOnClickListener((view) -> platH5Game(threeD.get(0)));
        holder2.ll2.setOnClickListener((view) -> platH5Game(threeD.get(1)));
        holder2.ll3.setOnClickListener((view) -> platH5Game(threeD.get(2)));
        holder2.tv_game1.setText(threeD.get(0).getGamename());
        holder2.tv_game2.setText(threeD.get(1).getGamename());
        holder2.tv_game3.setText(threeD.get(2).getGamename());
        // Web game entries carry no rating in the fields used here, so every card is set to 5.
        holder2.star1.setRating(Float.parseFloat("5"));
        holder2.star2.setRating(Float.parseFloat("5"));
        holder2.star3.setRating(Float.parseFloat("5"));
        ImageLoader.load(getContext(), threeD.get(0).getGameicon(), holder2.iv1);
        ImageLoader.load(getContext(), threeD.get(1).getGameicon(), holder2.iv2);
        ImageLoader.load(getContext(), threeD.get(2).getGameicon(), holder2.iv3);
        holder2.tv_all1.setText(threeD.get(0).getGenre_name());
        holder2.tv_all2.setText(threeD.get(1).getGenre_name());
        holder2.tv_all3.setText(threeD.get(2).getGenre_name());
        getRebateStr(threeD.get(0).getDiscount(), holder2.tv_today1);
        getRebateStr(threeD.get(1).getDiscount(), holder2.tv_today2);
        getRebateStr(threeD.get(2).getDiscount(), holder2.tv_today3);
    }

    //跳转游戏
    private void platH5Game(H5GameList.DataBean.H5GamelistBean s) {
        // A user who is not logged in is sent to the login dialog, and nothing is recorded or
        // opened.
        if (!UserUtil.isLogin()) {  //确定是否登录了
            startActivity(new Intent(getActivity(), DialogLoginActivity.class));
        } else {   //已登录，进入游戏
            // The web screen receives the game under "gameid" and "name", which are different keys
            // from the detail screen's "game" and "title".
            Intent intent = new Intent(getActivity(), H5WebActivity.class);
            intent.putExtra("gameid", s.getGameid());
            intent.putExtra("name", s.getGamename());

            //存入数据库
            H5HistoryBean historyBean = new H5HistoryBean();
            historyBean.setGameId(s.getGameid());
            historyBean.setIcon(s.getGameicon());
            historyBean.setDes(s.getGame_des());
            historyBean.setName(s.getGamename());
            // The history record is saved before the game screen starts, so each launch while
            // logged in writes one entry, including repeat launches of the same game.
            DBH5History.saveH5History(historyBean);
            startActivity(intent);
        }
    }
}
