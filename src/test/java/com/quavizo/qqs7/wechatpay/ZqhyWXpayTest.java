/*
 * Follows a pay request. Start sends an intent to the pay activity, which is created from that
 * intent and answers "unpaid" with a toast. handlerMsg is then given a FAIL answer and starts the
 * result page, which must show the order number and the message.
 */
package com.quavizo.qqs7.wechatpay;

import android.content.Intent;

import com.quavizo.qqs7.AppTestBase;
import com.quavizo.qqs7.ui.activity.TestActivity;
import com.quavizo.qqs7.wxpay.paytendWXEntryActivity;
import com.quavizo.safepay.wechatpay.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ZqhyWXpayTest extends AppTestBase {

    /** The pay request reaches the pay app, whose unpaid answer AppReciverZq shows; handlerMsg opens the result page. */
    @Test
    public void payRequestIsAnsweredUnpaid() {
        TestActivity activity = launch(TestActivity.class);
        ZqhyWXpay pay = ZqhyWXpay.getWxpay(activity);
        // The first argument is the order number that must come back on the result page; the
        // second is the pay URL.
        pay.Start("T1001", "weixin://wxpay/bizpayurl?pr=abc");

        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.quavizo.safepay.wechatpay.PayActivity", request.getComponent().getClassName());
        // The pay activity is only created, and its toast is awaited because the answer arrives
        // later.
        Robolectric.buildActivity(PayActivity.class, request).create();
        waitFor("the pay answer", () -> "未支付".equals(ShadowToast.getTextOfLatestToast()));

        // A FAIL return_code together with this return_msg makes up the unpaid answer.
        Intent answer = new Intent().putExtra("out_trade_no", "T1001")
                .putExtra("return_code", "FAIL").putExtra("return_msg", "未支付");
        pay.handlerMsg(answer);
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The result page is launched from exactly the intent that handlerMsg started.
        paytendWXEntryActivity result = launch(paytendWXEntryActivity.class, page);
        String shown = texts(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("T1001") && shown.contains("未支付"));
    }
}
