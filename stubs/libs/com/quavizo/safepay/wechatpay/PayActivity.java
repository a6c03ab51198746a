// Stand-in for the external pay app (com.quavizo.safepay) that ZqhyWXpay starts: a billing service, so it always answers unpaid.
package com.quavizo.safepay.wechatpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Takes the pay request and sends the caller the unpaid result, as the pay app's broadcast does. */
public class PayActivity extends Activity {
    public static final String ACTION_PAY_RESULT = "com.quavizo.safepay.PAY_RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent(ACTION_PAY_RESULT);
        result.setPackage(getIntent().getStringExtra("package"));
        result.putExtra("out_trade_no", getIntent().getStringExtra("out_trade_no"));
        result.putExtra("return_code", "FAIL");
        result.putExtra("return_msg", "未支付");
        sendBroadcast(result);
        finish();
    }
}
