/*
 * Launch screen that deletes leftover installer files, fires off update, activity, splash ad and
 * auto-login requests, then either shows a cached splash ad or moves on after a short delay. The
 * SplashAd stored under "splash_ad" decides the path: if it is missing, outside its time window,
 * has no picture or has no saved image file, control goes to turn(); otherwise SplashView shows
 * it. The isAdClick flag links the ad callbacks and onResume, so that after an ad tap the
 * countdown end does not also open MainActivity.
 */
package com.quavizo.qqs7.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.orhanobut.hawk.Hawk;
import com.quavizo.qqs7.R;
import com.quavizo.qqs7.constant.Constant;
import com.quavizo.qqs7.data.User;
import com.quavizo.qqs7.data.splash.SplashAd;
import com.quavizo.qqs7.mvp.presenter.HawkPresenter;
import com.quavizo.qqs7.mvp.presenter.LoginPresenter;
import com.quavizo.qqs7.mvp.presenter.MainPresenter;
import com.quavizo.qqs7.mvp.presenter.RegisterPresenter;
import com.quavizo.qqs7.ui.widget.SplashView;
import com.quavizo.qqs7.util.UserUtil;

import java.io.File;

/**
 * 启动页
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Set by any ad tap. It stops the countdown-end callback from navigating and makes onResume go
     * to MainActivity when the user comes back from the ad target.
     */
    private boolean isAdClick = false;

    /**
     * Created along with the activity and used by turn() to post the delayed navigation.
     */
    Handler handler = new Handler();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // 删除APP安装包文件
        File file1 = new File(Constant.APPPATH);
        File file2 = new File(Constant.APPTEMPPATH);
        // Leftover files at both install paths are deleted on every launch, and a failed delete is
        // ignored.
        if (file1.exists()) {
            file1.delete();
        }
        if (file2.exists()) {
            file2.delete();
        }
        //升级
        version();
        new MainPresenter().getActive();
        //自动登陆
        UserUtil.autoLogOut();
        // Only a stored last login user triggers autoLogin, using its saved name and password;
        // with none, no login request is made.
        User last = UserUtil.getLastLoginUser();
        if (last != null) {
            new LoginPresenter().autoLogin(last.getUserName(), last.getPwd());
        }
        HawkPresenter.getActiveLsit();
        //1.请求广告窗口
        requestSplashAd();
        //2.判断广告窗口的时间是否存在然后在展示
        //3.如果没有广告界面存在或者广告时间超时
        SplashAd splashBean = Hawk.get("splash_ad");
        if (splashBean==null){
            turn();
        }else {
            String title = splashBean.getTitle();
            if (title==null||title.isEmpty()){
                // An empty or missing title means there is no time window, so the ad is shown
                // whenever it is cached.
                showSplashAd(splashBean);
            }else {
                // 格式: 开始时间#结束时间
                String[] s = title.split("#");
                // Both bounds start at 0, so a title that fails to parse, such as "abc" or "100"
                // with no second part, leaves endtime at 0; now < 0 then fails and control goes to
                // turn(). For example, "1000#2000" shows the ad only while the clock reads 1000 to
                // 1999 ms.
                long starttime = 0, endtime = 0;
                try {
                    starttime = Long.parseLong(s[0]);
                    endtime = Long.parseLong(s[1]);
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    // 格式不对时不展示广告
                }
                long now = System.currentTimeMillis();
                if (now>=starttime&&now<endtime){
                    showSplashAd(splashBean);
                }else {
                    turn();
                }

            }

        }
    }

    //显示广告
    private void showSplashAd(SplashAd splashBean){

        String pic = splashBean.getPic();
        if (pic==null||pic.isEmpty()){
            turn();
        }else {
            // The ad is shown only when its image is already saved as splash_img.jpg in the app
            // files directory; a picture value alone is not enough.
            String imgPath = getFilesDir().getAbsolutePath()+"/splash_img.jpg";
            if (SplashView.isFileExist(imgPath)) {
                SplashView.showSplashView(this, 4, R.mipmap.splash, new SplashView.OnSplashViewActionListener() {

                    @Override
                    public void onSplashImageClick(String actionUrl) {
                        if (actionUrl!=null&&!actionUrl.isEmpty()){
                            //开启广告跳转
                            //activity#params
                            try {
                                isAdClick = true;
                                // actionUrl has the form activity#params, where params is
                                // name=value or several such pairs joined by |. For example,
                                // "com.app.FooActivity#id=5|type=2" starts FooActivity with extras
                                // id=5 and type=2. A missing part throws, and the catch falls back
                                // to MainActivity.
                                String[] actionarr = actionUrl.split("#");
                                String activity = actionarr[0];
                                String params = actionarr[1];
                                Intent intent = new Intent();
                                if (!(params == null||params.isEmpty())){
                                    intent.setClassName(SplashActivity.this,activity);
                                    String[] paramsarr = params.split("\\|");
                                    if (paramsarr.length > 1) {
                                        //多参数
                                        for (String str : paramsarr) {
                                            String[] s = str.split("=");
                                            intent.putExtra(s[0],s[1]);
                                        }
                                    } else {
                                        //单参数
                                        String[] s = params.split("=");
                                        intent.putExtra(s[0],s[1]);
                                    }
                                }
                                // The splash is not finished here, so onResume sends the user to
                                // MainActivity when they return.
                                startActivity(intent);
                            } catch (Exception e) {
                                isAdClick = true;
                                SplashActivity.this.finish();
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            }
                        }else {
                            isAdClick = true;
                            SplashActivity.this.finish();
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        }

                    }

                    @Override
                    public void onSplashViewDismiss(boolean initiativeDismiss) {
                        //倒计时完成消失
                        if (!isAdClick) {
                            SplashActivity.this.finish();
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        }
                    }
                });
            }else {
                turn();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //点击广告跳转后返回时进入主界面
        if (isAdClick) {
            finish();
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    //请求广告窗口
    private void requestSplashAd(){
        new MainPresenter().getSplashAds(this);
    }


    private void version() {
        new RegisterPresenter().updata();
    }

    private void turn() {
        // The guide flag is read when turn() runs, and the 1500 ms delay applies to both targets.
        // With no stored flag, the default false sends the user to GuideActivity with
        // activity=splash, and the splash then closes itself.
        boolean guide = Hawk.get("guide",false);
        handler.postDelayed(() -> {
            if (!(guide)) {
                Intent intent = new Intent(this, GuideActivity.class);
                intent.putExtra("activity","splash");
                startActivity(intent);
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }, 1500);

    }

}
