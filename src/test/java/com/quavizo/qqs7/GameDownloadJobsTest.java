/*
 * Exercises the game detail page, the download lifecycle through okserver's DownloadManager, the
 * my-games list, package install and remove broadcasts, and the in-app update dialog. Download
 * tasks live in the process-wide DownloadManager, so the setup method points external storage at
 * the directory Constant.APPPATH was built from, and the teardown method removes every task.
 * Installs are imitated by registering a package with Robolectric's package manager and sending
 * the package-added broadcast. Started activities are read back from the application's queue
 * through started, which drops any intent that does not match. Most waits watch the download label
 * change from one state's text to the next.
 */
package com.quavizo.qqs7;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.orhanobut.hawk.Hawk;
import com.quavizo.mvplib.app.MyApplication;
import com.quavizo.qqs7.constant.Constant;
import com.quavizo.qqs7.data.DownBean;
import com.quavizo.qqs7.data.Update;
import com.quavizo.qqs7.data.page_game_detail.GameInfoData;
import com.quavizo.qqs7.db.DBH5History;
import com.quavizo.qqs7.db.H5HistoryBean;
import com.quavizo.qqs7.mvp.presenter.RegisterPresenter;
import com.quavizo.qqs7.ui.activity.BTGameDetailActivity;
import com.quavizo.qqs7.ui.activity.GameDetailActivity;
import com.quavizo.qqs7.ui.activity.GameDownloadActivity;
import com.quavizo.qqs7.ui.activity.MainActivity;
import com.quavizo.qqs7.ui.activity.PhotoActivity;
import com.quavizo.qqs7.ui.fragment.GameDetailFragment;
import com.quavizo.qqs7.util.DownloadUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Game detail, downloads (detail page, list rows, BT detail), my games, the install/remove
 * broadcast and the app update, against the backend stand-in (its game files are 10 MB and come
 * at a network's pace).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameDownloadJobsTest extends AppTestBase {
    /**
     * All started activities are read from this application's shadow, so the tests call
     * clearNextStartedActivities on it before counting.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This manager is shared by all tests in the JVM, so tasks left by one test would be seen by
     * the next unless the teardown method removes them.
     */
    private final DownloadManager manager = DownloadService.getDownloadManager();

    @Before
    public void sameStorageAsTheStatics() throws Exception {
        // Constant.APPPATH and FileProvider's roots are kept from their first use in this JVM; a
        // device has one external storage for the whole process.
        ShadowEnvironment.setExternalStorageDirectory(new File(Constant.APPPATH).getParentFile().getParentFile().getParentFile().toPath());
        // FileProvider keeps its resolved path roots in the private static sCache. Clearing it
        // makes content URIs use the storage directory set just above.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void removeTasks() {
        // Each task is removed with true as the second argument, so the files it downloaded are
        // removed too.
        for (DownloadInfo info : manager.getAllTask()) manager.removeTask(info.getTaskKey(), true);
        // Clears the subscriber held by the application instance so that it does not carry over
        // into the next test.
        MyApplication.getInstance().setSubscriber(null);
    }

    @Test
    public void detailShowsTheGameItsScreenshotsServersTabsAndShare() {
        Activity d = detail("1");
        String t = texts(d.getWindow().getDecorView());
        assertTrue(t, t.contains("剑影奇缘 | 角色扮演 | 486.5MB | 享受每笔自动充值4.80折扣优惠! | 4.80折"));
        // four servers: the newest three show, oldest of them first
        assertTrue(t, t.matches(".*开服表 \\| 剑影15服 \\| [^|]+ \\| 剑影16服 \\| [^|]+ \\| 剑影17服 .*"));
        // The oldest of the four servers is left out of the shown list.
        assertFalse(t, t.contains("剑影13服"));
        assertTrue(t, t.contains("游戏介绍 | 活动资讯 | 游戏礼包"));
        assertTrue(t, t.contains("剑影奇缘新服开启，登录领坐骑"));
        ((TabLayout) d.findViewById(R.id.tab)).getTabAt(2).select();
        // Selecting the third tab loads the gift list asynchronously.
        waitFor("the gifts", () -> texts(d.getWindow().getDecorView()).contains("剑影奇缘新手礼包"));

        RecyclerView pics = d.findViewById(R.id.rlv_detail);
        assertEquals(3, pics.getAdapter().getItemCount());
        // Clicking the second screenshot opens PhotoActivity with all three image URLs, not just
        // the clicked one.
        pics.getChildAt(1).performClick();
        Activity photo = follow(d);
        assertTrue(photo instanceof PhotoActivity);
        assertEquals(3, photo.getIntent().getStringArrayListExtra("photo").size());

        d.findViewById(R.id.header_download).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("微信 | 朋友圈 | QQ"));
    }

    @Test
    public void aDetailReplyWithoutGameInfoKeepsThePageAndOneWithServersSerializes() throws Exception {
        GameDetailActivity d = (GameDetailActivity) detail("1");
        GameDetailFragment page = (GameDetailFragment) d.getSupportFragmentManager().findFragmentById(R.id.detailfragment);
        page.onData(new Gson().fromJson("{server:[],cardlist:[]}", GameInfoData.class));
        assertEquals("剑影奇缘", ((TextView) d.findViewById(R.id.tv_game_name)).getText().toString());

        GameInfoData withServers = new Gson().fromJson("{server:[{servername:'剑影17服'}]}", GameInfoData.class);
        // writeObject throws NotSerializableException if GameInfoData or its server entries cannot
        // be serialized, so completing this line is the check.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(withServers);
    }

    @Test
    public void leavingTheDetailPagesReleasesTheirDownloadListeners() {
        // An ActivityController is used so that the test can drive pause, stop and destroy itself.
        ActivityController<GameDetailActivity> page = Robolectric.buildActivity(GameDetailActivity.class, new Intent().putExtra("game", "1")).setup();
        TextView label = page.get().findViewById(R.id.tv_download);
        waitFor("the detail", () -> label.length() > 0);
        page.get().findViewById(R.id.btn_rl_download).performClick();
        waitFor("the download", () -> label.getText().toString().startsWith("已下载"));
        page.pause().stop().destroy();
        // After destroy, the task found by its download URL must hold no listener, so a finished
        // page no longer gets progress calls.
        assertNull(manager.getDownloadInfo(DownloadUtils.getDownloadUrl("1")).getListener());

        ActivityController<BTGameDetailActivity> bt = Robolectric.buildActivity(BTGameDetailActivity.class, new Intent().putExtra("gameid", "104")).setup();
        TextView btLabel = bt.get().findViewById(R.id.tv_download);
        waitFor("the BT detail", () -> texts(bt.get().getWindow().getDecorView()).contains("神将无双BT"));
        bt.get().findViewById(R.id.btn_rl_download).performClick();
        waitFor("the BT download", () -> btLabel.getText().toString().startsWith("已下载"));
        bt.pause().stop().destroy();
        // The BT page's task uses another key, so every task is checked instead of looking one up.
        for (DownloadInfo info : manager.getAllTask()) assertNull(info.getListener());
    }

    @Test
    public void longDescriptionFoldsToFourLinesAndFullRateHidesTheBadge() {
        // Game 13 has a long description and a full rate. The fold toggle appears only after the
        // text has been measured, hence the wait.
        Activity d = detail("13");
        waitFor("the fold", () -> ((CheckBox) d.findViewById(R.id.ibtn_show_all)).getVisibility() == View.VISIBLE);
        TextView intro = d.findViewById(R.id.tv_jianjie);
        assertEquals(4, intro.getMaxLines());
        d.findViewById(R.id.ibtn_show_all).performClick();
        // Expanding only requires more than four lines, not any particular count.
        assertTrue(intro.getMaxLines() > 4);
        assertEquals(View.GONE, d.findViewById(R.id.tv_zhekou).getVisibility());
        assertTrue(texts(d.getWindow().getDecorView()).contains("享受每笔自动充值折扣优惠!"));
    }

    @Test
    public void downloadPausesResumesInstallsOpensAndDeletes() throws Exception {
        Activity d = detail("1");
        TextView label = d.findViewById(R.id.tv_download);
        View button = d.findViewById(R.id.btn_rl_download);
        button.performClick();
        waitFor("the download", () -> label.getText().toString().startsWith("已下载"));
        // A second press while the game is downloading pauses it, and the label then shows the
        // resume text.
        button.performClick();
        waitFor("the pause", () -> label.getText().toString().equals("继续"));
        button.performClick();
        waitFor("the install", () -> label.getText().toString().equals("安装"));
        DownloadInfo info = manager.getDownloadInfo(DownloadUtils.getDownloadUrl("1"));
        // 10 << 20 is 10,485,760 bytes, the 10 MB size of a game file.
        assertTrue(new File(info.getTargetPath()).length() >= 10 << 20);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Finishing the download starts the package installer by itself, with no toast.
        assertInstallOf(info.getTargetPath());

        // Pressing the button on a finished download starts the installer again for the same file.
        button.performClick();
        assertInstallOf(info.getTargetPath());

        // Passing the apk path maps that file to the package, so the page can tell this download
        // is installed.
        install("com.jianying.qiyuan", info.getTargetPath());
        Activity again = detail("1");
        assertEquals("开始", ((TextView) again.findViewById(R.id.tv_download)).getText().toString());
        again.findViewById(R.id.btn_rl_download).performClick();
        assertNotNull(started(i -> "com.jianying.qiyuan".equals(i.getPackage())));

        // Deleting needs the confirm dialog's positive button. It removes both the task and its
        // file and resets the label.
        again.findViewById(R.id.btn_delete).performClick();
        positive();
        assertNull(manager.getDownloadInfo(DownloadUtils.getDownloadUrl("1")));
        assertFalse(new File(info.getTargetPath()).exists());
        assertEquals("下载", ((TextView) again.findViewById(R.id.tv_download)).getText().toString());

        // The browser button also asks for confirmation, then opens the game's download URL in a
        // view intent.
        again.findViewById(R.id.btn_browser).performClick();
        positive();
        assertNotNull(started(i -> "http://cyapi.example/index.php/index/download/gameid/1/tgid/1001".equals(i.getDataString())));
    }

    @Test
    public void everyStartAndLookupUsesOneTaskKey() {
        // A list row starts it; the detail page finds it finished.
        Activity main = launch(MainActivity.class);
        waitFor("the home tab", () -> texts(main.getWindow().getDecorView()).contains("热门"));
        main.findViewById(R.id.tv_download).performClick();
        // The list download is the only task, so it is read as element 0.
        waitFor("the list download", () -> manager.getAllTask().get(0).getState() == DownloadManager.FINISH);
        Activity d = detail("1");
        assertEquals("安装", ((TextView) d.findViewById(R.id.tv_download)).getText().toString());

        // The BT detail's link is on another host than the mobile download url.
        Intent intent = new Intent().putExtra("gameid", "104");
        Activity bt = launch(BTGameDetailActivity.class, intent);
        TextView label = bt.findViewById(R.id.tv_download);
        waitFor("the BT detail", () -> texts(bt.getWindow().getDecorView()).contains("神将无双BT"));
        bt.findViewById(R.id.btn_rl_download).performClick();
        waitFor("the BT download", () -> label.getText().toString().startsWith("已下载"));
        bt.findViewById(R.id.btn_rl_download).performClick();
        waitFor("the BT pause", () -> label.getText().toString().equals("继续"));
        // A new detail page launched with the same intent must find the paused task under the same
        // key.
        Activity again = launch(BTGameDetailActivity.class, intent);
        waitFor("the BT task", () -> ((TextView) again.findViewById(R.id.tv_download)).getText().toString().equals("继续"));
        again.findViewById(R.id.btn_delete).performClick();
        positive();
        // After the BT task is deleted, only the task started from the list remains, so the count
        // is 1.
        assertEquals(1, manager.getAllTask().size());
    }

    @Test
    public void finishedGameWithoutItsFileDownloadsAgainAndDeletesCleanly() {
        Activity d = detail("2");
        TextView label = d.findViewById(R.id.tv_download);
        d.findViewById(R.id.btn_rl_download).performClick();
        waitFor("the install", () -> label.getText().toString().equals("安装"));
        DownloadInfo info = manager.getDownloadInfo(DownloadUtils.getDownloadUrl("2"));
        assertNotNull(started(this::isInstall));
        // The check that delete returned true makes sure the file really existed before it was
        // removed.
        assertTrue(new File(info.getTargetPath()).delete());
        d.findViewById(R.id.btn_rl_download).performClick();
        waitFor("the new download", () -> label.getText().toString().startsWith("已下载"));
        // The restart from a missing file must not start the installer.
        assertNull(started(this::isInstall));
        d.findViewById(R.id.btn_rl_download).performClick();
        waitFor("the pause", () -> label.getText().toString().equals("继续"));
        new File(info.getTargetPath()).delete();
        d.findViewById(R.id.btn_delete).performClick();
        positive();
        assertTrue(manager.getAllTask().isEmpty());
        assertEquals("下载", label.getText().toString());
    }

    @Test
    public void myGamesListsDownloadedGamesAndH5History() {
        // Stores one browser-game history row, which the my-games page lists under its own
        // heading.
        DBH5History.saveH5History(new H5HistoryBean("201", "http://img.service.example/h5/201.png", "传奇霸主", "一刀九九九"));
        Activity main = launch(MainActivity.class);
        downloadFromDetail("1");
        downloadFromDetail("3");
        // Game 3 is marked installed without an apk path, so the my-games page shows it as
        // installed while game 1 stays only downloaded.
        install("com.xianling.wuyu", null);
        // Clears the installer intents queued by the two downloads, so started sees only what the
        // row buttons start.
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.tv_mygame).performClick();
        Activity mine = follow(main);
        assertTrue(mine instanceof GameDownloadActivity);
        String t = texts(mine.getWindow().getDecorView());
        assertTrue(t, t.contains("下载的游戏 | 剑影奇缘 | 已下载 | 安装 | 仙灵物语 | 已安装 | 开始玩 | 玩过的页游 | 传奇霸主 | 一刀九九九"));
        RecyclerView rows = mine.findViewById(R.id.rlv_download);
        // Row 0 is the downloaded game, whose button starts the installer; row 1 is the installed
        // game, whose button opens its package.
        rows.getChildAt(0).findViewById(R.id.btn_download).performClick();
        assertInstallOf(manager.getDownloadInfo(DownloadUtils.getDownloadUrl("1")).getTargetPath());
        rows.getChildAt(1).findViewById(R.id.btn_download).performClick();
        assertNotNull(started(i -> "com.xianling.wuyu".equals(i.getPackage())));
    }

    @Test
    public void redDotShowsWhileATaskIsUnfinished() {
        Activity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_game).performClick();
        // The dot view exists only once the games tab has been built, so the test waits for it
        // before reading its visibility.
        waitFor("the games tab", () -> main.findViewById(R.id.view_dot) != null);
        View dot = main.findViewById(R.id.view_dot);
        assertEquals(View.GONE, dot.getVisibility());
        main.findViewById(R.id.rb_main).performClick();
        waitFor("the home tab", () -> texts(main.getWindow().getDecorView()).contains("热门"));
        main.findViewById(R.id.tv_download).performClick();
        main.findViewById(R.id.rb_game).performClick();
        waitFor("the dot", () -> dot.getVisibility() == View.VISIBLE);
        waitFor("the dot to go", () -> dot.getVisibility() == View.GONE);
        assertEquals(DownloadManager.FINISH, manager.getAllTask().get(0).getState());
    }

    @Test
    public void installAndRemovalBroadcastsSetTheStoredState() {
        Activity main = launch(MainActivity.class);
        downloadFromDetail("1");
        install("com.jianying.qiyuan", null);
        // The package-added broadcast sets the stored row's state to 5.
        assertEquals(5, row("com.jianying.qiyuan").getState());
        String t = texts(launch(GameDownloadActivity.class).getWindow().getDecorView());
        assertTrue(t, t.contains("剑影奇缘 | 已安装 | 开始玩"));

        shadowOf(app.getPackageManager()).removePackage("com.jianying.qiyuan");
        // The package is taken off the package manager before the broadcast, so a check of
        // installed packages agrees with it.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.jianying.qiyuan")));
        // The removal broadcast sets the stored state back to 0, and the list then shows the game
        // as downloaded again.
        waitFor("the broadcast", () -> row("com.jianying.qiyuan").getState() == 0);
        t = texts(launch(GameDownloadActivity.class).getWindow().getDecorView());
        assertTrue(t, t.contains("剑影奇缘 | 已下载 | 安装"));
        main.finish();
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndInstallsTheDownload() {
        // Seeds the stored version with version 1, so the first launch of MainActivity shows no
        // update dialog.
        Hawk.put("version", new Gson().fromJson("{state:'ok',data:{version:1,des:'1.0@x',url:'u'}}", Update.class));
        launch(MainActivity.class);
        assertNull(updateDialog());

        // updata fetches the current version and stores it; the wait ends once the stored version
        // is 2.
        new RegisterPresenter().updata();
        waitFor("the version", () -> ((Update) Hawk.get("version")).getData().getVersion() == 2);
        launch(MainActivity.class);
        Dialog dialog = updateDialog();
        assertEquals("1.1版本更新 | 新增首充券兑换\nBT游戏支持申请返利\n修复已知问题\n | 立即更新 | ", texts(dialog.getWindow().getDecorView()));
        shadowOf(app).clearNextStartedActivities();
        // The next request for the app file fails. The update button must then be enabled again so
        // that it can be pressed a second time.
        server.failNext("/download/app/qqs7");
        dialog.findViewById(R.id.btn_update).performClick();
        waitFor("the failed download to let the button be pressed again", () -> dialog.findViewById(R.id.btn_update).isEnabled());
        dialog.findViewById(R.id.btn_update).performClick();
        ProgressBar bar = dialog.findViewById(R.id.pb);
        waitFor("the progress", () -> bar.getProgress() > 0);
        // A finished update shows 100 on the progress bar and starts the installer for the
        // downloaded file.
        waitFor("the install", () -> bar.getProgress() == 100 && started(this::isInstall) != null);
        assertTrue(new File(Constant.APPPATH).length() >= 10 << 20);
    }

    private static Activity detail(String game) {
        Activity d = launch(GameDetailActivity.class, new Intent().putExtra("game", game));
        // Both the name and the download label must be filled, since the label depends on a task
        // lookup that may finish after the name.
        waitFor("the detail of " + game, () -> ((TextView) d.findViewById(R.id.tv_game_name)).length() > 0
                && ((TextView) d.findViewById(R.id.tv_download)).length() > 0);
        return d;
    }

    /** Downloads a game from its detail page to the end. */
    private void downloadFromDetail(String game) {
        Activity d = detail(game);
        d.findViewById(R.id.btn_rl_download).performClick();
        // The label text of the install state marks a completed download.
        waitFor("the download of " + game, () -> ((TextView) d.findViewById(R.id.tv_download)).getText().toString().equals("安装"));
        // The activity is finished so that later finds and waits do not run on a leftover detail
        // page.
        d.finish();
    }

    /** What the device does when a package is installed from apk (a real apk names its package). */
    private void install(String pkg, String apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // The archive info ties the apk file to the package name, as a real apk would.
        if (apk != null) shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk, info);
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        // A launcher activity with a MAIN/LAUNCHER filter makes the package's launch intent
        // resolvable, which opening the game needs.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        waitFor("the broadcast", () -> true);
    }

    private static DownBean row(String pkg) {
        // Queries the stored download rows by package name.
        List<DownBean> rows = MyApplication.liteOrm.query(new QueryBuilder<>(DownBean.class).where("packageName = ?", pkg));
        // Requires that a row exists; an empty result throws IndexOutOfBoundsException.
        return rows.get(0);
    }

    /**
     * Presses the positive button of the latest dialog, which must be a MaterialDialog.
     */
    private static void positive() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The next started activity that matches, skipping the others. */
    private Intent started(Predicate<Intent> what) {
        // Each call takes intents off the queue, so non-matching intents are dropped and later
        // calls never see them.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (what.test(i)) return i;
        }
        return null;
    }

    private boolean isInstall(Intent i) {
        // The installer intent is recognised by the apk MIME type alone.
        return "application/vnd.android.package-archive".equals(i.getType());
    }

    private void assertInstallOf(String path) {
        Intent i = started(this::isInstall);
        assertNotNull("no install started", i);
        // The installer's data URI must end in the downloaded file's name.
        assertTrue(i.getDataString(), i.getDataString().endsWith(new File(path).getName()));
    }

    private static Dialog updateDialog() {
        // Only a dialog that is showing and has the update button counts, so other dialogs shown
        // earlier are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.btn_update) != null) return d;
        }
        return null;
    }
}
