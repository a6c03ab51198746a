/*
 * Sets up app-wide libraries when the process starts and keeps the Application reachable through a
 * static instance. It also offers helpers for other screens: installing or launching an apk,
 * asking for storage permissions, and reporting how many downloads are unfinished. getInstance and
 * liteOrm both stay null until onCreate has run. The download count comes from the download
 * manager through getTaskCount. A one-second Rx timer reads it and hands it to whichever
 * subscriber setSubscriber last stored.
 */
package com.quavizo.mvplib.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.litesuits.orm.LiteOrm;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null until the framework has created the
     * Application.
     */
    private static MyApplication instance;

    /**
     * Public and static, so any code can use the database handle once onCreate has opened it.
     */
    public static LiteOrm liteOrm;

    /** 接收下载任务数的订阅者, 为null时不推送 */
    private Subscriber<Integer> subscriber;
    /**
     * The running one-second timer, or null when no subscriber is set. Checking it before creating
     * a new one keeps at most one timer alive.
     */
    private Subscription taskCountSubscription;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Hawk is built with NoEncryption, so stored values are kept without encryption.
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        Logger.addLogAdapter(new AndroidLogAdapter());
        OkGo.init(this);
        // Opens or creates the database file under this name and keeps the single instance in
        // liteOrm.
        liteOrm = LiteOrm.newSingleInstance(this, "qqs7_orm.db");
    }

    /**
     * 安装apk; 文件通过FileProvider交给安装程序
     */
    public void installApk(String apkPath) {
        // The authority must match a FileProvider declared for package name plus ".fileprovider",
        // or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required because the activity is started from the Application context, not
        // an Activity. The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * The package manager throws NameNotFoundException for an unknown package, and that failure is
     * what turns the answer into false.
     */
    public boolean isInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开已安装的应用
     */
    public void startApp(String packageName) {
        // Null when the package is missing or has no launch activity; in that case nothing is
        // started.
        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * 申请下载游戏和更新APP所需的存储权限; 结果由activity的onRequestPermissionsResult(请求码200)处理
     */
    public void initPermission(Activity activity) {
        List<String> missing = new ArrayList<>();
        // Only permissions not yet granted are collected, so when both are already granted no
        // request or dialog appears.
        for (String permission : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 200);
        }
    }

    /**
     * 设置后每秒在主线程推送一次未完成的下载任务数, 传null停止推送
     */
    public void setSubscriber(Subscriber<Integer> subscriber) {
        // Stored before the branch, so passing a new subscriber while the timer runs switches the
        // target without restarting the timer.
        this.subscriber = subscriber;
        if (subscriber == null) {
            if (taskCountSubscription != null) {
                taskCountSubscription.unsubscribe();
                taskCountSubscription = null;
            }
        } else if (taskCountSubscription == null) {
            // Emits at once (delay 0), then every second. Each tick is moved to the main thread,
            // where getTaskCount runs and the subscriber is called.
            taskCountSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        // Rechecked at each tick because the field can change between ticks.
                        if (this.subscriber != null) {
                            this.subscriber.onNext(getTaskCount());
                        }
                    });
        }
    }

    /** 状态不是FINISH的下载任务数 */
    private int getTaskCount() {
        int count = 0;
        // Counts every task the download manager holds whose state is not FINISH. For example,
        // three tasks with one finished give 2, and no tasks give 0.
        for (DownloadInfo info : DownloadService.getDownloadManager().getAllTask()) {
            if (info.getState() != DownloadManager.FINISH) {
                count++;
            }
        }
        return count;
    }
}
