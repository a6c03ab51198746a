/*
 * Hosts five bottom tabs, each backed by a fragment that is created on its first click, added once
 * and then shown or hidden. On start it makes the status bar translucent and asks for storage
 * permission. It then compares a cached update record with the installed versionCode, shows the
 * first cached promo, and opens the main tab. It registers a receiver for package added, removed
 * and replaced in initData and removes it in onDestroy. The back key must be pressed twice within
 * two seconds, and the public to*Page methods let other code open the game tab with a given type.
 */
package com.quavizo.qqs7.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.UMShareAPI;
import com.quavizo.mvplib.app.MyApplication;
import com.quavizo.mvplib.ui.activity.BaseActivity;
import com.quavizo.mvplib.ui.fragment.BaseFragment;
import com.quavizo.mvplib.utils.DialogUtils;
import com.quavizo.mvplib.utils.UIHelper;
import com.quavizo.mvplib.utils.chuyou.AppUtils;
import com.quavizo.mvplib.utils.glide.ImageLoader;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.constant.Constant;
import com.quavizo.qqs7.data.H5Lunbo;
import com.quavizo.qqs7.data.Update;
import com.quavizo.qqs7.data.UpdateData;
import com.quavizo.qqs7.receiver.GetBroadCast;
import com.quavizo.qqs7.share.ShareUtils;
import com.quavizo.qqs7.ui.fragment.BtFragment;
import com.quavizo.qqs7.ui.fragment.GameFragment;
import com.quavizo.qqs7.ui.fragment.MainFragment;
import com.quavizo.qqs7.ui.fragment.MeFragment;
import com.quavizo.qqs7.ui.fragment.ServerFragment;
import com.quavizo.qqs7.util.PermissionUtils;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    public RadioButton rbGame;
    private RadioButton rbMain;
    public RadioButton rbMe;
    private RadioButton rbBt;
    private RadioButton rbServer;

    private FrameLayout frame;

    /**
     * Holds the tab that is showing now, which changeTabFragment hides before showing another; it
     * is null until the first tab click.
     */
    private Fragment currentFragment;
    /**
     * Tab fragments are kept once created, so switching tabs reuses the same instance instead of
     * rebuilding it.
     */
    public BaseFragment mainFragment;
    public BaseFragment gameFragment;
    public BaseFragment btFragment;
    public BaseFragment serverFragment;
    public BaseFragment meFragment;


    private void assignViews() {
        frame = findViewById(R.id.frame);
        rbMain = findViewById(R.id.rb_main);
        rbGame = findViewById(R.id.rb_game);
        rbServer = findViewById(R.id.rb_server);
        rbMe = findViewById(R.id.rb_me);
        rbBt = findViewById(R.id.rb_bt);

        rbGame.setOnClickListener(this);
        rbMain.setOnClickListener(this);
        rbServer.setOnClickListener(this);
        rbMe.setOnClickListener(this);
        rbBt.setOnClickListener(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        initStatusBar();
        assignViews();

        initPermission();

        version();

        active();

        // performClick runs onClick for rb_main, which creates and adds the main fragment and sets
        // currentFragment; the promo dialog's click handler later relies on that.
        rbMain.performClick();
    }


    private void initPermission() {
        // Write access to external storage is needed because the update APK is saved under the
        // external storage root.
        boolean granted = PermissionUtils.checkPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!granted) {
            PermissionUtils.requestPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 权限请求的回调函数
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for PermissionUtils.REQUEST_CODE are handled; permissions and grantResults
        // are parallel arrays, so index i pairs a name with its result.
        if (requestCode == PermissionUtils.REQUEST_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // On denial this dialog cannot be cancelled or dismissed by an outside
                        // touch; its only button opens the system settings page.
                        new MaterialDialog.Builder(this)
                                .backgroundColor(getResources().getColor(R.color.white))
                                .title("权限申请")
                                .content(Html.fromHtml("<font color=\"#fa5401\"> 圈圈手游 </font>需要获取<font color=\"#fa5401\"> 存储空间 </font>权限,以保证你能正常下载游戏和更新APP!"))
                                .titleColor(Color.BLACK)
                                .contentColor(Color.DKGRAY)
                                .positiveText("去授权")
                                .onPositive((dialog, which) -> {
                                    PermissionUtils.toSettingPermission(MainActivity.this);
                                    dialog.dismiss();
                                })
                                .cancelable(false)
                                .canceledOnTouchOutside(false)
                                .show();
                    }
                }
            }
        }
    }

    private void version() {
        // The update record is read from Hawk under "version"; if none is cached, no version check
        // happens.
        Update data = Hawk.get("version");
        if (data != null) {
            UpdateData updateData = data.getData();
            int nversion = updateData.getVersion();
            PackageInfo packageInfo;
            try {
                packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
                int localVersion = packageInfo.versionCode;
                // If the cached version is 12 and the installed one is 11, then 11 + 0.5 is cast
                // back to 11, and 12 > 11 builds the update dialog; equal versions do nothing.
                if (nversion > ((int) (localVersion + 0.5))) {
                    update(data.getData());
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void update(UpdateData data) {
        final Dialog dialog = DialogUtils.showCustomDlg(MainActivity.this, R.layout.dlg_update);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ProgressBar pb = dialog.findViewById(R.id.pb);
        TextView tv = dialog.findViewById(R.id.info);
        TextView tv_version = dialog.findViewById(R.id.version);

        // The description is split on "@": the first piece is the version label and the last piece
        // holds notes separated by "#". For example, "2.1@fix#new" shows "2.1版本更新" and the lines
        // "fix" and "new". With no "@", both pieces are the whole string.
        String[] sp = data.getDes().split("@");
        String version = sp[0];
        tv_version.setText(version + "版本更新");

        String des = sp[sp.length - 1];
        String[] sp2 = des.split("#");
        String all = "";
        for (int a = 0; a < sp2.length; a++) {
            all = all + sp2[a] + "\n";
        }
        tv.setText(all);

        final Button btn = dialog.findViewById(R.id.btn_update);
        btn.setOnClickListener(v -> {
            // The button is disabled so a second tap cannot start a parallel download; onError
            // enables it again.
            btn.setEnabled(false);

            // The channel read from the APK is appended after "/tgid/" on the update URL.
            String url = data.getUrl() + "/tgid/" + AppUtils.getChannelFromApk("");
            OkGo.get(url)
                    .tag(this)
                    .execute(new FileCallback(Environment.getExternalStorageDirectory().getAbsolutePath() + "/qqs7/update/", "qqs7.apk") {
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            MyApplication.getInstance().installApk(Constant.APPPATH);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            btn.setEnabled(true);
                        }

                        @Override
                        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                            pb.setMax(100);
                            // progress is a fraction from 0 to 1 and is scaled to the 0..100 bar,
                            // so 0.375 shows as 37.
                            pb.setProgress((int) (progress * 100));
                        }
                    });
            dialog.show();
        });
    }

    private void active() {
        // Promo entries come from Hawk under "main_ad_active"; only the first one is shown, and an
        // empty or missing list shows nothing.
        List<H5Lunbo.DataBean> datas = Hawk.get("main_ad_active");
        if (datas != null && datas.size() > 0) {
            showActive(datas.get(0));
        }

    }


    private void showActive(H5Lunbo.DataBean dataBean) {
        final Dialog acdlg = new Dialog(this, R.style.active_theme);
        acdlg.setContentView(R.layout.dlg_active_mfm);
        acdlg.findViewById(R.id.iv_close).setOnClickListener(v -> {
            acdlg.dismiss();
        });
        ImageView iv = acdlg.findViewById(R.id.iv);
        ImageLoader.loadNo(this, dataBean.getPic(), iv);
        iv.setOnClickListener(v -> {
            acdlg.dismiss();
            Intent intent = new Intent(MainActivity.this, GameDetailActivity.class);
            intent.putExtra("game", dataBean.getTitle());
            intent.putExtra("title", "魔法门值古堡恶灵");
            // The detail screen is started through the fragment that is currently showing, not
            // through the activity.
            currentFragment.startActivity(intent);
        });
        acdlg.setCanceledOnTouchOutside(false);
        acdlg.setCancelable(true);
        acdlg.show();
    }

    /**
     * 设置状态栏
     */
    private void initStatusBar() {
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Clearing fitsSystemWindows on the first child of the content view lets the layout draw
        // under the translucent status bar.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View childView = viewGroup.getChildAt(0);
        if (childView != null) {
            ViewCompat.setFitsSystemWindows(childView, false);
        }
    }


    public void showShareDialog() {
        ShareUtils.showDlg(this, null);
    }

    private GetBroadCast getBroadCast;

    @Override
    protected void initData() {
        MyApplication.getInstance().initPermission(this);

        //游戏安装、卸载的广播：targetSdk 26起清单里注册的接收者收不到，在这里注册
        getBroadCast = new GetBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        registerReceiver(getBroadCast, filter);
    }

    @Override
    protected void onDestroy() {
        // This pairs with registerReceiver in initData, so the receiver does not outlive the
        // activity.
        unregisterReceiver(getBroadCast);
        super.onDestroy();
    }

    /**
     * Set by the first back press and cleared 2000 ms later by a delayed Handler task.
     */
    private boolean isBackPressed = false;

    @Override
    public void onBackPressed() {
        // A second press inside the two-second window falls through to the normal back handling,
        // which closes the activity.
        if (this.isBackPressed) {
            super.onBackPressed();
        } else {
            this.isBackPressed = true;
            UIHelper.showToast(R.string.back_pressed_tip);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isBackPressed = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_main:
                if (mainFragment == null) mainFragment = new MainFragment();
                changeTabFragment(mainFragment);
                break;
            case R.id.rb_game:
                if (gameFragment == null) gameFragment = GameFragment.newInstance("mobile");
                changeTabFragment(gameFragment);
                ((GameFragment) gameFragment).setType(1);
                break;
            case R.id.rb_bt:
                if (btFragment == null) btFragment = new BtFragment();
                changeTabFragment(btFragment);
                break;
            case R.id.rb_server:
                if (serverFragment == null) serverFragment = new ServerFragment();
                changeTabFragment(serverFragment);
                break;
            case R.id.rb_me:
                if (meFragment == null) meFragment = new MeFragment();
                changeTabFragment(meFragment);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing if the target is already showing. On first use the target is added to
     * R.id.frame, and later it is only shown again; the previous tab is hidden either way.
     * commitAllowingStateLoss lets the commit go ahead even after the state has been saved.
     */
    private void changeTabFragment(Fragment tagFragment) {
        if (currentFragment != tagFragment) {
            FragmentTransaction transaction = this.getSupportFragmentManager()
                    .beginTransaction();
            if (!tagFragment.isAdded()) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.add(R.id.frame, tagFragment).commitAllowingStateLoss();
            } else {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.show(tagFragment).commitAllowingStateLoss();
            }
            currentFragment = tagFragment;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to UMShareAPI so that share flows started from this activity get
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    public void toH5Page() {
        // setChecked does not fire the click listener, so the tab switch is done here by hand.
        rbGame.setChecked(true);
        if (gameFragment == null) {
            // A new fragment gets its mode from the "h5" argument; setType(3) is called only when
            // the fragment already exists. These methods pair 1 with mobile, 2 with bt and 3 with
            // h5.
            gameFragment = GameFragment.newInstance("h5");
            changeTabFragment(gameFragment);
        } else {
            changeTabFragment(gameFragment);
            ((GameFragment) gameFragment).setType(3);
        }
    }


    public void toMobilePage() {
        rbGame.setChecked(true);
        if (gameFragment == null) {
            gameFragment = GameFragment.newInstance("mobile");
            changeTabFragment(gameFragment);
        } else {
            changeTabFragment(gameFragment);
            ((GameFragment) gameFragment).setType(1);
        }
    }

    public void toBtPage() {
        rbGame.setChecked(true);
        if (gameFragment == null) {
            gameFragment = GameFragment.newInstance("bt");
            changeTabFragment(gameFragment);
        } else {
            changeTabFragment(gameFragment);
            ((GameFragment) gameFragment).setType(2);
        }
    }

}
