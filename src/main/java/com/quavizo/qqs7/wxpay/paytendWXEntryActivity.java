/*
 * Shows the payment result fields from the launching intent in one padded TextView: the order
 * number, return code and return message.
 */
package com.quavizo.qqs7.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 微信支付结果页（ZqhyWXpay.handlerMsg 打开）
 */
public class paytendWXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent it = getIntent();
        TextView tv = new TextView(this);
        // These padding values are raw pixels, not dp.
        tv.setPadding(40, 40, 40, 40);
        tv.setText("订单号：" + it.getStringExtra("out_trade_no")
                + "\n支付结果：" + it.getStringExtra("return_code")
                + "\n" + it.getStringExtra("return_msg"));
        setContentView(tv);
    }
}
