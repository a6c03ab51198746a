/*
 * Splash ad overlay. showSplashView builds it, adds it full screen over the activity's content and
 * starts a once-a-second countdown on the view's Handler. The image comes from a saved file in the
 * app's files directory when there is one, otherwise from the default resource. Tapping the image
 * passes the ad URL stored in Hawk to the listener. Tapping the skip label, or the countdown
 * reaching zero, removes the view and reports which of the two happened.
 */
package com.quavizo.qqs7.ui.widget;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.quavizo.qqs7.data.splash.SplashAd;

import java.io.File;

/**
 * 启动广告：盖在Activity上显示广告图和倒计时，点击图片回调广告跳转地址，
 * 点击跳过或倒计时结束后消失
 */
public class SplashView extends FrameLayout {

    public interface OnSplashViewActionListener {
        void onSplashImageClick(String actionUrl);

        void onSplashViewDismiss(boolean initiativeDismiss);
    }

    private static final String IMG_NAME = "splash_img.jpg";

    private int seconds;
    private OnSplashViewActionListener listener;
    private TextView tvSkip;
    private Handler handler = new Handler();
    /**
     * Each tick decrements first. With seconds = 3 the label reads "跳过 2" after one second and "跳过
     * 1" after two, and the view dismisses itself on the third tick. A starting value of 1 or less
     * dismisses on the first tick.
     */
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            seconds--;
            if (seconds <= 0) {
                dismiss(false);
            } else {
                tvSkip.setText("跳过 " + seconds);
                handler.postDelayed(this, 1000);
            }
        }
    };

    private SplashView(Activity activity, int seconds, int defaultRes, OnSplashViewActionListener listener) {
        super(activity);
        this.seconds = seconds;
        this.listener = listener;

        ImageView iv = new ImageView(activity);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An image stored under IMG_NAME in the app's private files directory takes the place of
        // the default resource.
        String path = activity.getFilesDir().getAbsolutePath() + "/" + IMG_NAME;
        if (isFileExist(path)) {
            iv.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            iv.setImageResource(defaultRes);
        }
        // 广告跳转地址随广告存在Hawk中，取显示的这一条
        SplashAd ad = Hawk.get("splash_ad");
        // The ad is read from Hawk once, while the view is built, and each click passes that same
        // ad's URL.
        iv.setOnClickListener(v -> {
            listener.onSplashImageClick(ad.getUrl());
        });
        addView(iv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Sizes below are given in dp and converted with the screen density; at a density of 2.0
        // the 12 dp side padding becomes 24 px.
        float dp = activity.getResources().getDisplayMetrics().density;
        tvSkip = new TextView(activity);
        tvSkip.setText("跳过 " + seconds);
        tvSkip.setTextColor(Color.WHITE);
        tvSkip.setBackgroundColor(Color.parseColor("#66000000"));
        tvSkip.setPadding((int) (12 * dp), (int) (6 * dp), (int) (12 * dp), (int) (6 * dp));
        tvSkip.setOnClickListener(v -> dismiss(true));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.setMargins(0, (int) (32 * dp), (int) (16 * dp), 0);
        addView(tvSkip, lp);
    }

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    public static void showSplashView(Activity activity, int seconds, int defaultRes, OnSplashViewActionListener listener) {
        SplashView view = new SplashView(activity, seconds, defaultRes, listener);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The first tick is posted one second after showing, so the starting count stays on screen
        // for a full second.
        view.handler.postDelayed(view.countDown, 1000);
    }

    /**
     * @param initiativeDismiss true: 点击了跳过; false: 倒计时结束
     */
    private void dismiss(boolean initiativeDismiss) {
        // Removing the pending tick first keeps a later tick from calling dismiss again after the
        // view has left its parent.
        handler.removeCallbacks(countDown);
        ((ViewGroup) getParent()).removeView(this);
        listener.onSplashViewDismiss(initiativeDismiss);
    }
}
