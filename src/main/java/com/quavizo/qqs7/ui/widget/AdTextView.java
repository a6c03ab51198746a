/*
 * Cycles a TextView through a list of strings. startRun schedules a Timer whose task fires every
 * 2500 ms. The task does not touch the view from the timer thread: it posts to the handler a step
 * that shows the next string, and another step 1500 ms later that starts a 1000 ms fade-out. The
 * Handler uses the looper of the thread that built the view.
 */
package com.quavizo.qqs7.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AdTextView extends AppCompatTextView {

    private ArrayList<String> adlist =new ArrayList<>();
    /**
     * Index of the next string to show. It wraps to 0 once it equals the list size.
     */
    private int position = 0;
    private Timer timer;
    Handler handler = new Handler();
    private AlphaAnimation animation = new AlphaAnimation(1, 0);

    public AdTextView(Context context){
        this(context,null);
    }
    public AdTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public AdTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animation.setDuration(1000);
    }


    /**
     * Replaces the list and restarts from the first entry. A running timer reads adlist on every
     * tick, so it picks up the new list without a new call to startRun.
     */
    public void setAds(ArrayList<String> ads){
        adlist = ads;
        position = 0;
    }
    /**
     * Cancels the Timer of an earlier call. With fewer than two ads nothing is scheduled.
     */
    public void startRun(){
        if (timer != null) {
            timer.cancel();
        }
        if(adlist.size()<2){
            return;
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adlist.isEmpty()) {
                                return;
                            }
                            // With three ads the ticks show indexes 0, 1 and 2, then position
                            // reaches 3 and wraps, so index 0 is shown again.
                            if (position == adlist.size()) {
                                position = 0;
                            }
                            setText(adlist.get(position));
                            position++;
                        }
                    });
                // The fade starts 1500 ms after the text changes and lasts 1000 ms, so it ends at
                // 2500 ms, exactly when the next string is shown.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startAnimation(animation);
                    }
                }, 1500);

            }
        };
        // A delay of 0 makes the first string appear immediately, and the task then repeats every
        // 2500 ms.
        timer.schedule(task, 0, 2500);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }
}
