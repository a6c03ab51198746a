package com.quavizo.qqs7.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown shown on a TextView while it is disabled.
 */

public class CountDownTimerUtils extends CountDownTimer {
    private  TextView mTextView;

    /**
     * @param textView          the view that shows the countdown
     * @param millisInFuture    total countdown time in milliseconds
     * @param countDownInterval tick interval in milliseconds
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    /**
     * Disables clicks and shows whole seconds left. 59500 ms shows "59秒".
     */
    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setText(millisUntilFinished / 1000 + "秒");
    }

    /**
     * Restores the label and re-enables clicks.
     */
    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
    }
}
