/*
 * Shows one game's details, its rebate, news, introduction and gift-code pages, and lets the user
 * download, install, open or delete its APK. Game data arrives in gameInfoOk from the presenter;
 * that call binds the download state and fills the header, the server grid and the four tab pages.
 * Every download action builds the same key, the game's download link plus "/tgid/" plus
 * UserUtil.getTgid(), and looks it up in the shared DownloadManager. One MyDownloadListener
 * instance receives download callbacks and redraws the button through freshDownloadProgress.
 * Per-download APK details (path and package name) are cached in Hawk under "download_" plus that
 * URL.
 */
package com.quavizo.qqs7.ui.activity;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.quavizo.mvplib.manager.SyLinearLayoutManager;
import com.quavizo.mvplib.ui.activity.BaseMvpActivity;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.mvplib.utils.glide.ImageLoader;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.bean.ApkBean;
import com.quavizo.qqs7.data.bt.BTCardInfo;
import com.quavizo.qqs7.data.bt.BtCardStrBean;
import com.quavizo.qqs7.data.bt.BtDetailBean;
import com.quavizo.qqs7.data.bt.BtGameInfo;
import com.quavizo.qqs7.data.bt.BtNewsInfo;
import com.quavizo.qqs7.data.bt.BtServerInfo;
import com.quavizo.qqs7.mvp.presenter.BtDetailPresenter;
import com.quavizo.qqs7.mvp.view.BtDetailView;
import com.quavizo.qqs7.share.ShareUtils;
import com.quavizo.qqs7.ui.adapter.BTCardAdapter;
import com.quavizo.qqs7.ui.adapter.BtDetailServerAdapter;
import com.quavizo.qqs7.ui.adapter.BtNewsAdapter;
import com.quavizo.qqs7.ui.adapter.VPAdapter;
import com.quavizo.qqs7.ui.dlg.DialogBox;
import com.quavizo.qqs7.util.ApkUtils;
import com.quavizo.qqs7.util.DownloadUtils;
import com.quavizo.qqs7.util.UserUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the BtDetailView that BtDetailPresenter reports to. initView must run before any render
 * method, because every render method writes to views it looks up.
 */
public class BTGameDetailActivity extends BaseMvpActivity<BtDetailView, BtDetailPresenter> implements BtDetailView {

    private AppBarLayout mAppbar;
    private CollapsingToolbarLayout mCollapsing_toolbar;
    private ImageView mIv;
    private TextView mTv_game_name;
    private TextView mTv_game_info;
    private TextView mTv_game_detail;
    private LinearLayout mLl_kfb;
    private RecyclerView mRlv_kfb;
    private ImageView mIv_btn_request_fuli;
    private TabLayout mTab;
    private ViewPager mVp;
    private LinearLayout mRl_download;
    private ImageButton mBtn_browser;
    public RelativeLayout mBtn_rl_download;
    private ProgressBar mPb_download;
    private ImageView mIv_download;
    private TextView mTv_download;
    private ImageButton mBtn_delete;

    private TextView pager1TvFuli;
    private WebView pager1WebFuli;

    private RecyclerView pager2RlvNews;
    private LinearLayout pager2LlNoNews;

    private TextView pager3TvDes;
    private ImageView pager3Iv1;
    private ImageView pager3Iv2;
    private ImageView pager3Iv3;

    private RecyclerView pager4RlvCard;
    private LinearLayout pager4LlNoNews;

    /**
     * Taken from DownloadService in initData. initDownload, download, delete and onDestroy all use
     * it, so initData must have run before game data arrives or the activity closes.
     */
    private DownloadManager manager;
    /**
     * Created lazily by initDownload or fileDownload and then reused, so onDestroy can find the
     * tasks this screen attached it to by comparing references.
     */
    private MyDownloadListener listener;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_btgame_detail;
    }

    /**
     * Binds the header, the collapsing game header and the bottom download bar, then inflates four
     * tab pages and puts them into the ViewPager.
     */
    @Override
    protected void initView() {
        setStatesBar(R.color.app_qing);
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.header_title)).setText("游戏详情");
        mAppbar = findViewById(R.id.appbar);
        mCollapsing_toolbar = findViewById(R.id.collapsing_toolbar);
        mIv = findViewById(R.id.iv);
        mTv_game_name = findViewById(R.id.tv_game_name);
        mTv_game_info = findViewById(R.id.tv_game_info);
        mTv_game_detail = findViewById(R.id.tv_game_detail);
        mLl_kfb = findViewById(R.id.ll_kfb);
        mRlv_kfb = findViewById(R.id.rlv_kfb);
        mIv_btn_request_fuli = findViewById(R.id.iv_btn_request_fuli);
        mTab = findViewById(R.id.tab);
        mVp = findViewById(R.id.vp);

        mRl_download = findViewById(R.id.rl_download);
        mBtn_browser = findViewById(R.id.btn_browser);
        mBtn_rl_download = findViewById(R.id.btn_rl_download);
        mPb_download = findViewById(R.id.pb_download);
        mIv_download = findViewById(R.id.iv_download);
        mTv_download = findViewById(R.id.tv_download);
        mBtn_delete = findViewById(R.id.btn_delete);

        // Each page is inflated with no parent and kept only as a view, so VPAdapter alone decides
        // when it is attached.
        View view1 = View.inflate(this, R.layout.pager_bt_back_fuli, null);
        pager1TvFuli = view1.findViewById(R.id.tv_fuli);

        View view2 = View.inflate(this, R.layout.pager_bt_active_news, null);
        pager2RlvNews = view2.findViewById(R.id.rlv_actives);
        pager2LlNoNews = view2.findViewById(R.id.ll_no_view);

        View view3 = View.inflate(this, R.layout.pager_bt_game_info, null);
        pager3TvDes = view3.findViewById(R.id.tv_des);
        pager3Iv1 = view3.findViewById(R.id.iv_img1);
        pager3Iv2 = view3.findViewById(R.id.iv_img2);
        pager3Iv3 = view3.findViewById(R.id.iv_img3);

        View view4 = View.inflate(this, R.layout.pager_bt_game_card, null);
        pager4RlvCard = view4.findViewById(R.id.rlv);
        pager4LlNoNews = view4.findViewById(R.id.ll_no_view);

        // The order of this list sets the page index, and the tab titles below depend on it: 0
        // rebate text, 1 news list, 2 description with screenshots, 3 gift cards.
        ArrayList<View> views = new ArrayList<>();
        views.add(view1);
        views.add(view2);
        views.add(view3);
        views.add(view4);
        VPAdapter adapter = new VPAdapter(views);
        mVp.setAdapter(adapter);
        // setupWithViewPager fills the TabLayout with tabs from the adapter, so the titles can
        // only be set after this call. getTabAt(3) needs the adapter to report at least four
        // pages.
        mTab.setupWithViewPager(mVp);
        mTab.getTabAt(0).setText("返利");
        mTab.getTabAt(1).setText("活动");
        mTab.getTabAt(2).setText("介绍");
        mTab.getTabAt(3).setText("礼包");
    }

    @Override
    protected void initData() {
        // Every download path reads manager, so this must be set before any click or gameInfoOk
        // callback uses it.
        manager = DownloadService.getDownloadManager();
    }

    @Override
    public void onError() {

    }

    @Override
    protected BtDetailPresenter initPresenter() {
        return new BtDetailPresenter();
    }

    @Override
    protected void fetchData() {
        // The presenter gets whatever the launching Intent passed as "gameid". If the extra is
        // missing, it gets null.
        String gameid = getIntent().getStringExtra("gameid");
        mPresenter.getBtGameDetial(gameid);
    }

    @Override
    public void gameInfoOk(BtDetailBean data) {
        if (data != null) {
            BtGameInfo gameinfo = data.getGameinfo();
            List<BtNewsInfo> newslist = data.getNewslist();
            List<BtServerInfo> serverlist = data.getServerlist();
            List<BTCardInfo> cardlist = data.getCardlist();
            // initDownload runs before renderViews, so the button label reflects any saved task
            // before the click handlers are wired. If gameinfo is null, initDownload returns
            // early.
            initDownload(gameinfo);
            renderViews(gameinfo);
            renderNews(newslist);
            renderServer(serverlist);
            renderCard(cardlist);
        }
    }

    /**
     * A dialog opens only when the returned card string is non-null and non-empty; otherwise the
     * response is dropped without feedback.
     */
    @Override
    public void getGiftOk(BtCardStrBean.DataBean data) {
        if (data != null) {
            if (data.getCard() != null && !data.getCard().isEmpty()) {
                DialogBox.getBtCardDlg(this, data.getCard());
            }
        }
    }

    /**
     * The adapter is given this activity as its callback, which lets a card row reach getCard. An
     * empty or null list only shows the "no content" view on page 3.
     */
    private void renderCard(List<BTCardInfo> cardlist) {
        if (cardlist != null && cardlist.size() != 0) {
            pager4RlvCard.setLayoutManager(new SyLinearLayoutManager(this));
            BTCardAdapter adapter = new BTCardAdapter(this, cardlist);
            adapter.setCallBack(this);
            pager4RlvCard.setAdapter(adapter);
        } else {
            pager4LlNoNews.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the server section as a 3-column vertical grid when the list has items. When the list
     * is null or empty, the section is hidden with GONE.
     */
    private void renderServer(List<BtServerInfo> server) {
        if (server != null && server.size() != 0) {
            mLl_kfb.setVisibility(View.VISIBLE);
            int size = server.size();
            if (size == 0) {
                mLl_kfb.setVisibility(View.GONE);
            } else {
                mLl_kfb.setVisibility(View.VISIBLE);
                GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
                mRlv_kfb.setLayoutManager(layoutManager);
                BtDetailServerAdapter serverAdapter = new BtDetailServerAdapter(this, server);
                mRlv_kfb.setAdapter(serverAdapter);
            }
        } else {
            mLl_kfb.setVisibility(View.GONE);
        }
    }

    /**
     * When there is no news, both the empty view and the hidden list are set explicitly, so the
     * page never shows a blank list.
     */
    private void renderNews(List<BtNewsInfo> newslist) {
        if (newslist != null && newslist.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            pager2RlvNews.setLayoutManager(layoutManager);
            BtNewsAdapter adapter = new BtNewsAdapter(this, newslist);
            pager2RlvNews.setAdapter(adapter);
            pager2LlNoNews.setVisibility(View.GONE);
        } else {
            pager2LlNoNews.setVisibility(View.VISIBLE);
            pager2RlvNews.setVisibility(View.GONE);
        }
    }

    /**
     * The lambdas capture gameinfo, so a later click acts on the game as it was at render time,
     * not on a later fetch.
     */
    private void renderViews(BtGameInfo gameinfo) {
        findViewById(R.id.header_download).setOnClickListener(v -> ShareUtils.showDlg(this, null));
        mBtn_rl_download.setOnClickListener(v -> download(gameinfo));
        mBtn_browser.setOnClickListener(view -> browserDownload(gameinfo));
        mBtn_delete.setOnClickListener(view -> delete(gameinfo));
        ImageLoader.load(this, gameinfo.getGameicon(), mIv);
        mTv_game_name.setText(gameinfo.getGamename());
        // Example: genre "RPG" and apksize "120" give "RPG | 120MB". The size is shown as the
        // server sends it, with no unit conversion.
        mTv_game_info.setText(gameinfo.getGenre_name() + " | " + gameinfo.getApksize() + "MB");
        mTv_game_detail.setText(gameinfo.getGamedes());

        // Adds 3 pixels of extra spacing per line and keeps the spacing multiplier at 1.
        pager1TvFuli.setLineSpacing(3f, 1f);
        // The rebate text comes from the server as HTML, so it is parsed into styled text rather
        // than shown raw.
        pager1TvFuli.setText(Html.fromHtml(gameinfo.getBt_tequan()));

        Log.e("BT_TEQUAN",gameinfo.getBt_tequan());

        pager3TvDes.setText(gameinfo.getGamedes());
        ImageLoader.load(this, gameinfo.getScreenshot1(), pager3Iv1, 3);
        ImageLoader.load(this, gameinfo.getScreenshot2(), pager3Iv2, 3);
        ImageLoader.load(this, gameinfo.getScreenshot3(), pager3Iv3, 3);

        // When the value is exactly the string "0", the request is refused with a toast. Any other
        // value, null included, goes on to the login check, and a logged-out user is sent to the
        // login dialog instead of the request screen.
        mIv_btn_request_fuli.setOnClickListener(v -> {
            if ("0".equals(gameinfo.getFl_shenqingtianshu())) {
                UIHelper.showToast("该游戏不能申请福利!");
            } else {
                if (UserUtil.isLogin()) {
                    Intent intent = new Intent(this, BtRequestFuliActivity.class);
                    intent.putExtra("gameid", gameinfo.getGameid());
                    intent.putExtra("gamename", gameinfo.getGamename());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, DialogLoginActivity.class));
                }
            }
        });
    }

    /**
     * Asks for confirmation first. On agree, it resets the bar to the idle "下载" state before
     * removing the task, so the button is already correct when the task disappears.
     */
    private void delete(BtGameInfo data) {
        new MaterialDialog.Builder(this)
                .title("删除提示")
                .content(R.string.content)
                .positiveText(R.string.agree)
                .negativeText(R.string.disagree)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        mBtn_delete.setVisibility(View.GONE);
                        mTv_download.setText("下载");
                        mPb_download.setMax(100);
                        mPb_download.setProgress(100);
                        // The key must match the one built in initDownload and download, or the
                        // manager will not find the task.
                        manager.removeTask(data.getGame_download() + "/tgid/" + UserUtil.getTgid(), true);
                        mIv_download.setImageResource(R.drawable.detail_download_play);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Hands the same tgid-suffixed URL to DownloadUtils.downloadByBrowser, skipping the in-app
     * manager, so no task, listener or Hawk entry is created.
     */
    private void browserDownload(BtGameInfo data) {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(R.string.content_browser)
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        String url = data.getGame_download() + "/tgid/" + UserUtil.getTgid();

                        DownloadUtils.downloadByBrowser(BTGameDetailActivity.this, url);

                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Restores the button for a download that may already exist from an earlier visit.
     */
    private void initDownload(BtGameInfo data) {

        if (data == null) return;
        // A null game, or an empty download link, leaves the bar in its layout defaults.
        if (data.getGame_download().isEmpty()) return;

        String url = data.getGame_download() + "/tgid/" + UserUtil.getTgid();
        DownloadInfo downloadInfo = manager.getDownloadInfo(url);
        // No saved task, or a task without a URL, counts as not started: label "下载" and a bar full
        // at 100 of 100.
        if (downloadInfo == null || downloadInfo.getUrl() == null || downloadInfo.getUrl().isEmpty()) {
            mTv_download.setText("下载");
            mIv_download.setImageResource(R.drawable.detail_download_play);
            mPb_download.setMax(100);
            mPb_download.setProgress(100);
        } else {
            mBtn_delete.setVisibility(View.VISIBLE);
            // Reusing one listener lets onDestroy detach it by identity from every task it was set
            // on.
            if (listener == null) {
                listener = new MyDownloadListener();
            }
            downloadInfo.setListener(listener);
            freshDownloadProgress(downloadInfo);
        }
    }

    /**
     * Maps the task state to the icon, label and progress. It runs on initial bind, on each
     * progress or finish callback, and after a click.
     */
    public void freshDownloadProgress(DownloadInfo downloadInfo) {
        // The NONE state with a URL means the task exists but never ran, so the label offers "继续"
        // rather than a fresh "下载".
        if (downloadInfo.getState() == DownloadManager.NONE) {
            if (downloadInfo.getUrl() == null || downloadInfo.getUrl().isEmpty()) {
                mTv_download.setText("下载");
                mIv_download.setImageResource(R.drawable.detail_download_play);
                mPb_download.setProgress(100);
            } else {
                mTv_download.setText("继续");
                mIv_download.setImageResource(R.drawable.detail_download_play);
                mPb_download.setProgress(100);
            }
        } else if (downloadInfo.getState() == DownloadManager.PAUSE) {
            mIv_download.setImageResource(R.drawable.detail_download_play);
            mTv_download.setText("继续");
        } else if (downloadInfo.getState() == DownloadManager.ERROR) {
            mIv_download.setImageResource(R.drawable.detail_download_play);
            mTv_download.setText("继续");
        } else if (downloadInfo.getState() == DownloadManager.WAITING) {
            mIv_download.setImageResource(R.drawable.detail_download_play);
            mTv_download.setText("等待");
        } else if (downloadInfo.getState() == DownloadManager.FINISH) {
            mIv_download.setImageResource(R.drawable.detail_download_play);
            if (ApkUtils.isAvailable(this, new File(downloadInfo.getTargetPath()))) {
                mTv_download.setText("开始");
            } else {
                mTv_download.setText("安装");
            }
            mPb_download.setProgress(100);

            // With no cached ApkBean, the file-based label from above stands.
            ApkBean bean = Hawk.get("download_" + downloadInfo.getUrl());
            if (bean == null) return;

            Logger.e(bean.toString());

            String packageName = bean.getPackageName();
            // A stored package name that is already installed settles it as "开始" without touching
            // the APK file.
            if (packageName != null && !packageName.isEmpty() && ApkUtils.isAvailable(this, packageName)) {
                mTv_download.setText("开始");
            } else {
                // fall back to the stored (or target) apk path to work out the package
                String path = bean.getPath();
                // Older entries may lack a path. In that case the manager's target path is stored
                // back, so later calls skip this step.
                if (path == null || path.isEmpty()) {
                    path = downloadInfo.getTargetPath();
                    bean.setPath(path);
                    Hawk.put("download_" + downloadInfo.getUrl(), bean);
                }
                // A missing file means the APK was removed, so the label falls back to "下载" even
                // though the task reports FINISH.
                if (!new File(path).exists()) {
                    mTv_download.setText("下载");
                } else {
                    // Reads the package name out of the APK and caches it, so the next refresh can
                    // take the cheaper installed-package check above.
                    packageName = ApkUtils.getPackageName(this, path);

                    bean.setPackageName(packageName);
                    Hawk.put("download_" + downloadInfo.getUrl(), bean);
                    if (ApkUtils.isAvailable(this, path)) {
                        mTv_download.setText("开始");
                    } else {
                        mTv_download.setText("安装");
                    }
                }
            }

        } else if (downloadInfo.getState() == DownloadManager.DOWNLOADING) {
            mIv_download.setImageResource(R.drawable.detail_download_pause);
            // Keeps two decimals. Progress 0.12345 becomes 1234.5, rounds to 1235, and divides to
            // 12.35, giving "已下载12.35%". The bar gets the int cast of the same value, which is 12.
            mTv_download.setText("已下载" + Math.round(downloadInfo.getProgress() * 10000) * 1.0f / 100 + "%");
            mPb_download.setProgress((int) (Math.round(downloadInfo.getProgress() * 10000) * 1.0f / 100));
        }
    }

    /**
     * Clears the listener only on tasks that still hold this activity's instance, so running
     * downloads stop calling back into views of a destroyed screen while keeping any other
     * listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (DownloadInfo task : manager.getAllTask()) {
            if (task.getListener() == listener) task.setListener(null);
        }
    }

    /**
     * Inner class, so each callback can redraw this activity's download bar directly.
     */
    private class MyDownloadListener extends DownloadListener {

        @Override
        public void onProgress(DownloadInfo info) {
            freshDownloadProgress(info);
        }

        @Override
        public void onFinish(DownloadInfo info) {
            // packages under 10 MB are treated as broken downloads
            if (info.getDownloadLength() < 10 * 1024 * 1024) {
                File file = new File(info.getTargetPath());
                if (file.exists()) {
                    file.delete();
                }
                UIHelper.showToast("游戏包下载异常,请稍后重试!重试不成功,请使用浏览器下载.");
                freshDownloadProgress(info);
            } else {
                // The install is started before the refresh, so the label is computed while the
                // file is still present.
                MyApplication.getInstance().installApk(info.getTargetPath());
                freshDownloadProgress(info);
            }
        }

        /**
         * The error is only shown as a toast. The button is not redrawn here, so it keeps its last
         * label until the next refresh.
         */
        @Override
        public void onError(DownloadInfo info, String errorMsg, Exception e) {
            if (errorMsg != null) {
                Toast.makeText(BTGameDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * An empty game id stops here, before any task is queued. The shared listener is passed along,
     * so the new task reports to this screen.
     */
    private void fileDownload(BtGameInfo info) {
        if (info == null) return;
        if (info.getGameid().isEmpty()) return;

        if (listener == null) {
            listener = new MyDownloadListener();
        }
        DownloadUtils.startDownBtGame(this, info.getGameid(), info.getGame_download(), info.getGamename(), info.getGameicon(), info.getPackagename(), listener);
    }

    /**
     * The delete button is shown right away, even if the switch below ends up opening an installed
     * game.
     */
    private void download(BtGameInfo data) {
        mBtn_delete.setVisibility(View.VISIBLE);
        String url = data.getGame_download() + "/tgid/" + UserUtil.getTgid();
        DownloadInfo downloadInfo = manager.getDownloadInfo(url);
        if (downloadInfo == null) {
            fileDownload(data);
        } else {
            // A click either starts or resumes the download (NONE, PAUSE, ERROR, or no task at
            // all), pauses an active download, or handles a finished one.
            switch (downloadInfo.getState()) {
                case DownloadManager.NONE: //初始状态下
                    fileDownload(data);
                    break;
                case DownloadManager.DOWNLOADING://正在下载
                    manager.pauseTask(downloadInfo.getUrl());
                    break;
                case DownloadManager.PAUSE://暂停状态
                    fileDownload(data);
                    break;
                case DownloadManager.ERROR://下载错误
                    fileDownload(data);
                    break;
                case DownloadManager.FINISH://下载完成
                    // If the target file is judged available, the app is opened by the package
                    // name read from that APK, and the switch ends.
                    if (ApkUtils.isAvailable(this, new File(downloadInfo.getTargetPath()))) {
                        ApkUtils.open(this, ApkUtils.getPackageName(this, downloadInfo.getTargetPath()));
                        break;
                    } else if (new File(downloadInfo.getTargetPath()).exists()) {//文件已被删除时下面重新下载
                        MyApplication.getInstance().installApk(downloadInfo.getTargetPath());
                    }
                    // Without a cached ApkBean the method returns, so the refresh at the end is
                    // skipped for this click.
                    ApkBean bean = Hawk.get("download_" + downloadInfo.getUrl());
                    if (bean == null) return;
                    Logger.e(bean.toString());

                    String packageName = bean.getPackageName();
                    // A cached, installed package opens directly and returns before any file
                    // checks.
                    if (packageName != null && !packageName.isEmpty()) {
                        if (ApkUtils.isAvailable(this, packageName)) {
                            ApkUtils.open(this, packageName);
                            return;
                        }
                    }

                    String path = bean.getPath();
                    if (path == null || path.isEmpty()) {
                        path = downloadInfo.getTargetPath();
                        bean.setPath(path);
                        Hawk.put("download_" + downloadInfo.getUrl(), bean);
                    }


                    // A FINISH task whose file is gone is restarted under its task key. The
                    // manager then reports progress through the attached listener.
                    if (!new File(path).exists()) {
                        manager.restartTask(downloadInfo.getTaskKey());
                    } else {
                        packageName = ApkUtils.getPackageName(this, path);
                        bean.setPackageName(packageName);
                        Hawk.put("download_" + downloadInfo.getUrl(), bean);
                        if (bean != null) {
                            Logger.e(bean.toString());
                        } else {
                            return;
                        }
                    }
                    break;
                default:
                    break;
            }
            // Redraws the bar from the state read before the click. Callbacks carry any change the
            // manager makes after this.
            freshDownloadProgress(downloadInfo);
        }
    }

    /**
     * Forwards a gift card id to the presenter. Its answer comes back through getGiftOk.
     */
    public void getCard(String cardid) {
        mPresenter.getBtGift(cardid);
    }
}
