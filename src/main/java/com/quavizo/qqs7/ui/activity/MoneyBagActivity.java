/*
 * A placeholder screen that, every 1.5 seconds, alternates between two short messages with a
 * typing animation. A Timer thread triggers each change and posts it to the UI thread, and the
 * timer is cancelled when the activity is destroyed.
 */
package com.quavizo.qqs7.ui.activity;

import com.hanks.htextview.HTextView;
import com.hanks.htextview.HTextViewType;
import com.quavizo.mvplib.ui.activity.BaseActivity;
import com.quavizo.mvplib.utils.text.FontManager;
import com.quavizo.qqs7.R;

import java.util.Timer;
import java.util.TimerTask;

public class MoneyBagActivity extends BaseActivity {

    private HTextView hTextView;

    private int count;
    private Timer timer;
    String[] sentens = new String[]{"暂未开放!", "敬请期待..."};

    @Override
    protected int initLayoutId() {
        return R.layout.activity_moneybag;
    }

    @Override
    protected void initView() {
        setStatesBar(R.color.app_light_qing);
        findViewById(R.id.header_back).setOnClickListener(v -> {
            finish();
        });

        hTextView = findViewById(R.id.text);
        // The custom font is loaded through FontManager from the app's assets.
        hTextView.setTypeface(FontManager.getInstance(getAssets()).getFont("assets/fonts/AmaticaSC-Regular.ttf"));

        hTextView.setAnimateType(HTextViewType.TYPER);


        count = 0;

        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        count++;
                        // count is incremented before the test, so the first tick (count 1) shows
                        // sentens[1], then the two messages alternate.
                        if (count % 2 == 0) {
                            hTextView.animateText(sentens[0]);
                        } else {
                            hTextView.animateText(sentens[1]);
                        }
                    }
                });
            }
        };

        // The first run has no delay, and later runs repeat every 1500 ms on the Timer's own
        // thread.
        timer.schedule(task, 0, 1500);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer thread, so no further text updates are posted after the view
        // is gone.
        timer.cancel();
    }

}
