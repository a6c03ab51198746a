/*
 * Shows one game's detail page and drives its download button. initView builds the header, the
 * server table and a three-page tab pager (introduction, activities, gifts). initData takes the
 * shared DownloadManager, and fetData asks DetailPresenter for detail and activity data using the
 * id from setId. The presenter answers through onData and onActiveList, which fill the views.
 * Download state is keyed by DownloadUtils.getDownloadUrl(gameid) in the manager and by
 * "download_" + url records in Hawk; one MyDownloadListener redraws the button through
 * freshDownloadProgress until onDestroyView detaches it.
 */
package com.quavizo.qqs7.ui.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.lzy.okserver.listener.DownloadListener;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.quavizo.mvplib.app.MyApplication;
import com.quavizo.mvplib.manager.SyGridLayoutManager;
import com.quavizo.mvplib.manager.SyLinearLayoutManager;
import com.quavizo.mvplib.ui.adapter.OnItemClickListener;
import com.quavizo.mvplib.ui.adapter.ViewHolder;
import com.quavizo.mvplib.ui.fragment.BaseMvpFragment;
import com.quavizo.mvplib.ui.widget.ItemDivider;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.mvplib.utils.glide.ImageLoader;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.bean.ApkBean;
import com.quavizo.qqs7.data.gift_cdkey.GiftGetData;
import com.quavizo.qqs7.data.h5.ActiveList;
import com.quavizo.qqs7.data.page_game_detail.DetailServerData;
import com.quavizo.qqs7.data.page_game_detail.GameInfoData;
import com.quavizo.qqs7.data.page_game_detail.GameInfoDataGameinfo;
import com.quavizo.qqs7.data.page_gfit.GiftData;
import com.quavizo.qqs7.mvp.presenter.DetailPresenter;
import com.quavizo.qqs7.mvp.presenter.GiftPresenter;
import com.quavizo.qqs7.mvp.view.DetailView;
import com.quavizo.qqs7.share.ShareUtils;
import com.quavizo.qqs7.ui.activity.ActiveDetailActivity;
import com.quavizo.qqs7.ui.activity.PhotoActivity;
import com.quavizo.qqs7.ui.adapter.DetailActiveAdapter;
import com.quavizo.qqs7.ui.adapter.DetailServerAdapter;
import com.quavizo.qqs7.ui.adapter.GameDetailAdapter;
import com.quavizo.qqs7.ui.adapter.GiftAdapter;
import com.quavizo.qqs7.ui.adapter.VPAdapter;
import com.quavizo.qqs7.ui.dlg.DialogBox;
import com.quavizo.qqs7.util.ApkUtils;
import com.quavizo.qqs7.util.DownloadUtils;
import com.quavizo.qqs7.util.UserUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/***
 * 游戏详情
 * */
public class GameDetailFragment extends BaseMvpFragment<DetailView, DetailPresenter> implements DetailView {
    /**
     * Sent to both presenter requests in fetData; it stays an empty string unless setId has been
     * called first.
     */
    private String id = "";
    /**
     * Set from setId's down argument.
     */
    private boolean downflag = false;
    private boolean isShowAll = true; //true:显示全部,false：缩小4行
    /**
     * Set together with info in assignData; share() reads both.
     */
    private boolean shareFlag = false; //是否已获取到可分享的游戏信息


    /**
     * The last non-null game info received, handed to ShareUtils.showDlg by share().
     */
    GameInfoDataGameinfo info = null;

    //下载
    public View btnRlDownload;//下载，主按钮
    private View btnBrowser;//浏览器下载
    private View btnDelete;//删除
    /**
     * The bar works in percent: every reset sets max 100 and progress 100, and the downloading
     * state sets the rounded percentage.
     */
    private ProgressBar mPbDownload;
    /**
     * Shows either a state word (下载, 继续, 等待, 开始, 安装) or "已下载N%" while a download runs.
     */
    private TextView mTvDownload;
    private ImageView iv_download;

    //显示或隐藏
    private CheckBox ibtn_showall;

    private ImageView mIv;
    private TextView mTvGameName;
    private TextView mTvGameInfo;
    private TextView mTvGameDetail;

    private TextView tvJianjie;//前四行简介

    //游戏详情
    private RecyclerView mRlvDetail;

    //开服区
    private RecyclerView rlvDetailServer;

    //折扣
    private TextView tv_zks;

    //活动和礼包
    private RecyclerView rlvActives;//活动
    private RecyclerView rlvCards;//礼包
    /**
     * Shown in place of the list when the activity data is null or empty.
     */
    private View llNoView_active;
    /**
     * Shown only when the detail data has no card list at all.
     */
    private View llNoView_card;

    /**
     * Wraps the whole server table; initServer hides it when there are no server entries.
     */
    private View llKfb;
    /***
     * 初始化控件
     * */
    private void assignViews() {
        TabLayout tab = mRootView.findViewById(R.id.tab);
        ViewPager vp = mRootView.findViewById(R.id.vp);
        //游戏详情 tab
        View pager1 = View.inflate(getContext(), R.layout.pager_game_info, null);
        //每个游戏详情中的图片，共有3张
        mRlvDetail = pager1.findViewById(R.id.rlv_detail);
        //前四行简介
        tvJianjie = pager1.findViewById(R.id.tv_jianjie);
        //显示或隐藏
        ibtn_showall = pager1.findViewById(R.id.ibtn_show_all);

        //活动 tab
        View pager2 = View.inflate(getContext(), R.layout.pager_game_active, null);
        rlvActives = pager2.findViewById(R.id.rlv_actives);
        llNoView_active = pager2.findViewById(R.id.ll_no_view);

        //游戏礼包 tab
        View pager3 = View.inflate(getContext(), R.layout.pager_game_card, null);
        rlvCards = pager3.findViewById(R.id.rlv_card);
        llNoView_card = pager3.findViewById(R.id.ll_no_view);

        //从viewpager列表中添加
        ArrayList<View> list = new ArrayList<>();
        // The order here fixes the tab indexes: 0 introduction, 1 activities, 2 gifts. setId's
        // jump to page 2 depends on the gifts page being third.
        list.add(pager1);
        list.add(pager2);
        list.add(pager3);

        //设置viewpager
        vp.setAdapter(new VPAdapter(list));
        // The tabs are created from the adapter's three pages, so the getTabAt(0..2) calls below
        // need this call first.
        tab.setupWithViewPager(vp);
        //设置标题
        tab.getTabAt(0).setText("游戏介绍");
        tab.getTabAt(1).setText("活动资讯");
        tab.getTabAt(2).setText("游戏礼包");


        llKfb = mRootView.findViewById(R.id.ll_kfb);
        //开服表
        rlvDetailServer = mRootView.findViewById(R.id.rlv_kfb);

        //下载按钮
        iv_download = mRootView.findViewById(R.id.iv_download);
        // Its click handler is attached only in assignData, so it does nothing until game info has
        // arrived.
        btnRlDownload = mRootView.findViewById(R.id.btn_rl_download);

        //获得数据后，通过监听器获取行数
        tvJianjie.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass of the summary text, not once, so the guard below must
                // stop it from collapsing the text again.
                int lineCount = tvJianjie.getLineCount();//获取行数
                // Example: a description that lays out to 7 lines passes 7 > -1 and 7 > 4, so
                // lineNum becomes 7 and the text is clipped to 4. A later pass reporting 7 is not
                // above lineNum and is skipped. A 3-line text never sets lineNum.
                if(lineCount>lineNum&&lineCount>4){
                    lineNum =lineCount;
                    tvJianjie.setLines(4);
                    isShowAll =false;
                    ibtn_showall.setChecked(true);
                    ibtn_showall.setVisibility(View.VISIBLE);
                }
            }
        });

        // Unchecked matches the initial expanded state (isShowAll true); checked means the text is
        // collapsed to 4 lines.
        ibtn_showall.setChecked(false);//初始值选择
        ibtn_showall.setOnClickListener(v -> {
            // lineNum exceeds 4 only after the layout listener has seen a long description, so the
            // toggle does nothing for short ones. Expanding uses the stored full count.
            if(lineNum>4){
                if (isShowAll){
                    tvJianjie.setLines(4);
                    isShowAll = false;
                    ibtn_showall.setChecked(true);
                }else {
                    tvJianjie.setLines(lineNum);
                    isShowAll = true;
                    ibtn_showall.setChecked(false);
                }
            }
        });

        tv_zks = mRootView.findViewById(R.id.tv_zhekous);
        //上方第一个窗口 显示 游戏名称，图标，详细信息（分类，大小）折扣范围，折扣数
        mIv = mRootView.findViewById(R.id.iv);
        mTvGameName = mRootView.findViewById(R.id.tv_game_name);
        mTvGameInfo = mRootView.findViewById(R.id.tv_game_info);

        //游戏介绍
        mTvGameDetail = mRootView.findViewById(R.id.tv_game_detail);

        //下载进度条
        mTvDownload = mRootView.findViewById(R.id.tv_download);
        mPbDownload = mRootView.findViewById(R.id.pb_download);
        btnBrowser = mRootView.findViewById(R.id.btn_browser);
        btnDelete = mRootView.findViewById(R.id.btn_delete);

    }

    private void assignLisener() {

    }


    /**
     * 删除
     */
    private void delete(String gameid) {
        // On confirm, removes the manager task for this game's download URL and returns the button
        // to the plain "下载" look with a full bar. Cancel only closes the dialog.
        new MaterialDialog.Builder(getActivity())
                .title("删除提示")
                .content(R.string.content)
                .positiveText(R.string.agree)
                .negativeText(R.string.disagree)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        btnDelete.setVisibility(View.GONE);
                        //删除下载任务及文件
                        mTvDownload.setText("下载");
                        mPbDownload.setMax(100);
                        mPbDownload.setProgress(100);
                        // Uses the same URL key that initDownload and download look tasks up by,
                        // so the button stops finding a task after this.
                        manager.removeTask(DownloadUtils.getDownloadUrl(gameid), true);
                        iv_download.setImageResource(R.drawable.detail_download_play);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                })
                .show();

    }


    /***
     * 赋值
     * */
    private void assignData(GameInfoData data) {
        // When gameinfo is null, nothing on the page is filled, the gift list included, and
        // shareFlag keeps its earlier value.
        GameInfoDataGameinfo gameinfo =  data.getGameinfo();
        if (gameinfo != null) {
            shareFlag =  true;
            info = gameinfo;
        }
        if (gameinfo == null) return;
        //下载初始化
        initDownload(data.getGameinfo());

        //初始化开服
        initServer(data.getGameinfo().getPlat_gamename(), data.getServer());

        // Each handler captures this data object, so a later assignData call replaces them with
        // handlers bound to the new data.
        btnRlDownload.setOnClickListener( (v)-> {
            download(data.getGameinfo());
        });

        //游览器下载
        btnBrowser.setOnClickListener((v)->{
            browserDownload(data);
        });

        //删除
        btnDelete.setOnClickListener((v)->{
            delete(data.getGameinfo().getGameid());
        });

        //加载图片
        ImageLoader.load(getContext(), gameinfo.getPlat_gameicon(), mIv);

        mTvGameName.setText(gameinfo.getPlat_gamename());//游戏名字
        tvJianjie.setText(gameinfo.getDescription());
        mTvGameDetail.setText(gameinfo.getDescription());//游戏介绍
        mTvGameInfo.setText(gameinfo.getGenre_name() + " | " + gameinfo.getF_size() + "MB");//分类 | 大小

        // The rate is compared as an exact string. "10.00" hides the tag and uses the generic
        // sentence; any other text, such as "6.50", shows "6.50折" and goes into the sentence
        // unchanged.
        String zhekou = gameinfo.getRebate_rate();
        if (zhekou.equals("10.00")){//折扣为10折
            TextView tvZhekou = mRootView.findViewById(R.id.tv_zhekou);
            tvZhekou.setVisibility(View.GONE);
            tv_zks.setText("享受每笔自动充值折扣优惠!");
        }else {
            tv_zks.setText("享受每笔自动充值" + zhekou +"折扣优惠!");
            TextView tvZhekou = mRootView.findViewById(R.id.tv_zhekou);
            tvZhekou.setText(zhekou + "折");
        }

        // All three picture URLs are added whether or not they are set, and the grid below shows
        // them in 3 columns.
        ArrayList<String> list = new ArrayList<String>();
        list.add(gameinfo.getPic1());
        list.add(gameinfo.getPic2());
        list.add(gameinfo.getPic3());

        mRlvDetail.setLayoutManager(new SyGridLayoutManager(getContext(), 3));
        GameDetailAdapter adapter = new GameDetailAdapter(getContext(), list);
        mRlvDetail.setAdapter(adapter);

        // A tap on any picture opens the viewer with the whole list; the tapped position is not
        // passed on.
        adapter.setmOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onCommonItemClick(ViewHolder viewHolder, String o, int position) {
                click(list);
            }

            @Override
            public void onLoadItemClick() {

            }
        });


        ItemDivider divider = new ItemDivider(getContext(), R.drawable.item_divider);
        rlvCards.addItemDecoration(divider);

        //礼包
        ArrayList<GiftData> cardlist = data.getCardlist();
        // Only a null list shows the empty view; an empty non-null list gets an adapter with no
        // rows.
        if (cardlist == null) {
            llNoView_card.setVisibility(View.VISIBLE);
        } else {

            rlvCards.setLayoutManager(new SyLinearLayoutManager(getContext()));
            GiftAdapter giftAdapter = new GiftAdapter(getContext(), cardlist);
            // The adapter gets this fragment as its callback; getCard below is the public method
            // that claims a gift through GiftPresenter.
            giftAdapter.setCallback(this);
            rlvCards.setAdapter(giftAdapter);
        }

    }

    /**
     * 初始化开服表
     * getServer() 存储开服表所有信息
     */
    private void initServer(String plat_gamename, ArrayList<DetailServerData> server) {
        // A null or empty server list hides the whole server section; otherwise the entries are
        // laid out in a 3-column vertical grid.
        if (server == null || server.size() == 0) {
            llKfb.setVisibility(View.GONE);
            return;
        }else {
            int sizes = server.size();
            //当没有开服时
            if (sizes == 0) {
                llKfb.setVisibility(View.GONE);
            } else {
                rlvDetailServer.setVisibility(View.VISIBLE);
                rlvDetailServer.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
                DetailServerAdapter serverAdapter = new DetailServerAdapter(getActivity(), server);
                rlvDetailServer.setAdapter(serverAdapter);
            }
        }
    }

    /**
     * 浏览器下载
     *
     * @param data
     */
    private void browserDownload(final GameInfoData data) {
        // Confirming builds a download address from the game id and UserUtil.getTgid() and hands
        // it to the browser through DownloadUtils. No DownloadManager task is created or changed.
        new MaterialDialog.Builder(getActivity())
                .title("温馨提示")
                .content(R.string.content_browser)
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        //浏览器下载游戏
                        String url = "http://cyapi.example/index.php/index/download/gameid/"+data.getGameinfo().getGameid()+"/tgid/"+UserUtil.getTgid();
                                DownloadUtils.downloadByBrowser(getActivity(), url);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /***
     * 游戏详情中的图片点击查看
     * setOnItemClickListener处
     * */
    private void click(ArrayList<String> list) {
        // The viewer receives the picture URLs under the "photo" extra.
        Intent intent = new Intent(getContext(), PhotoActivity.class);
        intent.putStringArrayListExtra("photo", list);
        startActivity(intent);
    }


    /**
     * Works only after assignData has received non-null game info; before that it shows a toast.
     */
    public void share() {
        if (shareFlag){
            ShareUtils.showDlg(getActivity(),info);
        }else {
            UIHelper.showToast("无法获取游戏信息！");
        }

    }

    private void getScq() {
        mPresenter.getScq(id);
    }

    @Override
    protected DetailPresenter initPresenter() {
        return new DetailPresenter();
    }

    /**
     * The two requests come back separately, through onData and onActiveList.
     */
    @Override
    protected void fetData() {
        mPresenter.getDetailData(id);
        mPresenter.getOtherActiveDetail(id);

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    protected void initView() {
        assignViews();
        assignLisener();
    }

    @Override
    protected void initData() {
        // The manager must be set before assignData, download or onDestroyView run, since each of
        // them uses it without a null check.
        manager = DownloadService.getDownloadManager();

    }

    /**
     * 页面数据请求失败
     * **/
    @Override
    public void onError() {

    }

    /**
     * The page jump reads mRootView, so the root view must already exist when giftFlag is true.
     * With giftFlag true, the pager opens on the gifts page (index 2).
     */
    public void setId(String id,boolean down,boolean giftFlag) {
        this.id = id;
        downflag = down;
        this.giftFlag = giftFlag;
        // 从礼包进入时显示游戏礼包 tab
        if (giftFlag) {
            ((ViewPager) mRootView.findViewById(R.id.vp)).setCurrentItem(2);
        }
    }

    @Override
    public void onData(GameInfoData data) {
        assignData(data);
    }

    @Override
    public void onActiveList(ActiveList data) {
        // Each call with data sets a new layout manager, adds a divider decoration and sets a
        // fresh adapter.
        List<ActiveList.DataBean> actives = data.getData();
        if (actives == null || actives.size() == 0) {
            llNoView_active.setVisibility(View.VISIBLE);
        } else {
            rlvActives.setLayoutManager(new LinearLayoutManager(getContext()));
            rlvActives.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
            DetailActiveAdapter adapter = new DetailActiveAdapter(getContext(), actives);
            rlvActives.setAdapter(adapter);
        }
    }

    /**
     * Opens the activity detail screen, passing the activity id under the "id" extra.
     */
    private void toActive(String id) {
        Intent intent = new Intent(getContext(), ActiveDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * One instance is created lazily and shared by every task this fragment starts or finds.
     * onDestroyView detaches it by identity.
     */
    private MyDownloadListener listener;
    private DownloadManager manager;
    private String url;
    private String path;


    /**
     * Looks up an existing task by the game's download URL. If one with a non-empty URL exists, it
     * shows the delete button, attaches the listener and draws the task's state. Otherwise it
     * resets the button to the plain "下载" look.
     */
    private void initDownload(GameInfoDataGameinfo data) {
        if (data == null  || data.getGameid().isEmpty()) return;

        //根据id获取下载对象
        DownloadInfo info = manager.getDownloadInfo(DownloadUtils.getDownloadUrl(data.getGameid()));

        if (info != null && info.getUrl() != null && !info.getUrl().isEmpty()) {
            btnDelete.setVisibility(View.VISIBLE);
            if (listener == null)
                listener = new MyDownloadListener();
            info.setListener(listener);
            freshDownloadProgress(info);
        } else {
            mTvDownload.setText("下载");
            iv_download.setImageResource(R.drawable.detail_download_play);
            mPbDownload.setMax(100);
            mPbDownload.setProgress(100);
        }
    }

    /***
     * 刷新下载进度
     * */
    public void freshDownloadProgress(DownloadInfo downloadInfo) {
        // Maps the task state to the icon and label. Only the downloading state shows the pause
        // icon; every other state shows the play icon.
        if (downloadInfo.getState() == DownloadManager.NONE) {// 0 未下载

            // A task in state NONE with a URL has been started before, so it is labelled "继续";
            // without a URL it reads "下载".
            if (downloadInfo.getUrl() == null || downloadInfo.getUrl().isEmpty()) {
                mTvDownload.setText("下载");
                iv_download.setImageResource(R.drawable.detail_download_play);
                mPbDownload.setProgress(100);
            } else {
                mTvDownload.setText("继续");
                iv_download.setImageResource(R.drawable.detail_download_play);
                mPbDownload.setProgress(100);
            }

        } else if (downloadInfo.getState() == DownloadManager.PAUSE) {// 3 暂停
            iv_download.setImageResource(R.drawable.detail_download_play);
            mTvDownload.setText("继续");
        } else if (downloadInfo.getState() == DownloadManager.ERROR) {// 5 下载错误
            iv_download.setImageResource(R.drawable.detail_download_play);
            mTvDownload.setText("继续");
        } else if (downloadInfo.getState() == DownloadManager.WAITING) {// 1 等待下载
            iv_download.setImageResource(R.drawable.detail_download_play);
            mTvDownload.setText("等待");
        } else if (downloadInfo.getState() == DownloadManager.FINISH) {// 4 下载完成
            iv_download.setImageResource(R.drawable.detail_download_play);
            // The first label comes from checking the target file. The Hawk record below, when
            // present, overrides it.
            if (ApkUtils.isAvailable(getContext(), new File(downloadInfo.getTargetPath()))) {
                mTvDownload.setText("开始");
            } else {
                mTvDownload.setText("安装");
            }
            mPbDownload.setProgress(100);

            //给已下载完成的游戏库 添加包名
            ApkBean apkbean;
            // Records use the key "download_" + task URL, the same key that download() reads and
            // writes.
            apkbean = Hawk.get("download_" + downloadInfo.getUrl());
            if (apkbean != null) {
                Logger.e(apkbean.toString());
                String packageName = apkbean.getPackageName();
                // A stored package name that is already installed settles the label as "开始"
                // without touching the file.
                if (packageName != null && !packageName.isEmpty() && ApkUtils.isAvailable(getContext(), packageName)) {
                    mTvDownload.setText("开始");
                } else {

                    String apkPath = apkbean.getPath();

                    // Fills in a missing path from the task's target path and saves the record, so
                    // later checks have a path.
                    if (apkPath == null || apkPath.isEmpty()) {
                        apkPath = downloadInfo.getTargetPath();
                        apkbean.setPath(apkPath);
                        Hawk.put("download_" + downloadInfo.getUrl(), apkbean);
                    }

                    //下载已完成，但文件可能已被删除
                    File file = new File(apkPath);
                    // If the file still exists, its package name is read and saved to the record,
                    // and the label becomes "开始" or "安装". If the file is gone, it falls back to
                    // "下载".
                    if (file.exists()) {
                        packageName = ApkUtils.getPackageName(getContext(), apkPath);
                        apkbean.setPackageName(packageName);
                        Hawk.put("download_" + downloadInfo.getUrl(), apkbean);

                        if (ApkUtils.isAvailable(getContext(), apkPath)) {
                            mTvDownload.setText("开始");
                        } else {
                            mTvDownload.setText("安装");
                        }
                    } else {
                        mTvDownload.setText("下载");
                    }
                }
            }

        } else if (downloadInfo.getState() == DownloadManager.DOWNLOADING) {// 2 下载中

            iv_download.setImageResource(R.drawable.detail_download_pause);
            // Rounds to two decimals. For example, progress 0.12345 × 10000 = 1234.5, which rounds
            // to 1235, and 1235 / 100 gives "已下载12.35%".
            mTvDownload.setText("已下载" + Math.round(downloadInfo.getProgress() * 10000) * 1.0f / 100 + "%");
            // The same rounded value is cut to an int for the bar, so 12.35 sets progress 12.
            mPbDownload.setProgress((int) (Math.round(downloadInfo.getProgress() * 10000) * 1.0f / 100));

        }
    }

    /***
     * 开始或继续下载
     * */
    private void fileDownload(GameInfoDataGameinfo data ) {

        // Returns without starting anything when there is no game id. Otherwise
        // DownloadUtils.startDown gets the id, name, icon, package name and the shared listener.
        if (data == null  || data.getGameid().isEmpty()) return;

        if (listener == null) listener = new MyDownloadListener();

        DownloadUtils.startDown(getContext(),data.getGameid(), data.getPlat_gamename(),data.getPlat_gameicon(),data.getPlat_packagename(),listener);
    }

    /**
     * 下载按钮点击响应
     */
    private void download(GameInfoDataGameinfo data) {
        // Shows the delete button at once, before any state check. When no task exists for the
        // URL, a new download starts and the button is not redrawn here.
        btnDelete.setVisibility(View.VISIBLE);
        String url = DownloadUtils.getDownloadUrl(data.getGameid());
        int state;
        DownloadInfo info = manager.getDownloadInfo(url);
        if (info == null) {
            fileDownload(data);
        } else {
            state = info.getState();
            switch (state) {
                // Not started, paused and failed tasks all go back through fileDownload to start
                // or resume.
                case DownloadManager.NONE://0 未下载
                case DownloadManager.PAUSE: //3 暂停
                case DownloadManager.ERROR://5 下载错误
                    fileDownload(data);
                    break;
                // A waiting task is left alone; only the redraw below runs.
                case DownloadManager.WAITING: //1 等待下载
                    break;
                case DownloadManager.DOWNLOADING://2 下载中
                    // Pausing a running task makes the next tap fall into the PAUSE case and
                    // resume it.
                    manager.pauseTask(info.getUrl());//暂停游戏
                    break;
                case DownloadManager.FINISH://4 下载完成
                    // Installed according to the target file: the game is opened and the switch
                    // exits, so only the redraw follows. Not installed but the file exists:
                    // installation is started, and the code goes on to the stored record.
                    if (ApkUtils.isAvailable(getContext(), new File(info.getTargetPath()))) {//游戏已安装
                        //开始游戏
                        ApkUtils.open(getContext(), ApkUtils.getPackageName(getContext(), info.getTargetPath()));
                        break;
                    } else if (new File(info.getTargetPath()).exists()) {//文件已被删除时下面重新下载
                        MyApplication.getInstance().installApk(info.getTargetPath());
                    }

                    //安装游戏，存储库中游戏已下载完成，游戏未安装
                    ApkBean apkbean;
                    apkbean = Hawk.get("download_" + info.getUrl());
                    if (apkbean != null) {
                        Logger.e(apkbean.toString());
                        String packageName = apkbean.getPackageName();
                        if (packageName != null && !packageName.isEmpty() && ApkUtils.isAvailable(getContext(), packageName)) {
                            //游戏已安装
                            ApkUtils.open(getContext(), packageName);
                            // Returns before the redraw, because opening the game does not change
                            // the task state.
                            return;
                        }

                        String apkPath = apkbean.getPath();

                        if (apkPath == null || apkPath.isEmpty()) {
                            apkPath = info.getTargetPath();
                            apkbean.setPath(apkPath);
                            Hawk.put("download_" + info.getUrl(), apkbean);
                        }

                        //下载已完成，但文件可能已被删除
                        File file = new File(apkPath);
                        // A surviving file only gets its package name refreshed in the record. A
                        // missing file restarts the task by its task key.
                        if (file.exists()) {
                            packageName = ApkUtils.getPackageName(getContext(), apkPath);
                            apkbean.setPackageName(packageName);
                            Hawk.put("download_" + info.getUrl(), apkbean);

                            if (apkbean != null) {
                                Logger.e(apkbean.toString());
                            }
                        } else {
                            manager.restartTask(info.getTaskKey());
                        }
                    } else {
                        // With no stored record, nothing further happens and the button is not
                        // redrawn.
                        return;
                    }
                    break;
            }
            // Redraws from the same info object, so the label follows the state this tap left
            // behind.
            freshDownloadProgress(info);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this fragment's listener from every task, so later progress callbacks no longer
        // reach freshDownloadProgress on destroyed views.
        for (DownloadInfo task : manager.getAllTask()) {
            if (task.getListener() == listener) task.setListener(null);
        }
    }

    /**
     * Routes the manager's progress, finish and error callbacks back into this fragment's button.
     */
    private class MyDownloadListener extends DownloadListener {
        @Override
        public void onProgress(DownloadInfo downloadInfo) {
            freshDownloadProgress(downloadInfo);
        }

        @Override
        public void onFinish(DownloadInfo downloadInfo) {
            // A finished file smaller than 10 × 1024 × 1024 = 10,485,760 bytes is treated as a bad
            // package. It is deleted, a toast suggests retrying or the browser download, and the
            // button is redrawn. Larger files go straight to installation.
            if (downloadInfo.getDownloadLength() < 10 * 1024 * 1024) {
                File file = new File(downloadInfo.getTargetPath());
                if (file.exists()) {
                    file.delete();
                }
                UIHelper.showToast("游戏包下载异常,请稍后重试!重试不成功,请使用浏览器下载.");
                freshDownloadProgress(downloadInfo);

            } else {
                MyApplication.getInstance().installApk(downloadInfo.getTargetPath());
                freshDownloadProgress(downloadInfo);
            }
        }

        @Override
        public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
            // An error without a message shows nothing, and the button is not redrawn here.
            if (errorMsg != null) {
                Toast.makeText(GameDetailFragment.this.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Set by setId; when true, setId opens the pager on the gifts page.
     */
    private boolean giftFlag = false;
    /**
     * Creates a new GiftPresenter for each call and passes this fragment and the card id to it.
     */
    public void getCard(String cardId) {
        new GiftPresenter().getGift(this, cardId);
    }

    /**
     * Shows the card from the returned data in a dialog.
     */
    public void getCardStrOk(GiftGetData data) {
        DialogBox.getCardDlg(this, data.getCard());
    }

    /**
     * Starts at -1, meaning no description has been collapsed yet. Afterwards it holds the largest
     * line count seen, which the toggle uses to expand the text again.
     */
    private int lineNum = -1;
}
