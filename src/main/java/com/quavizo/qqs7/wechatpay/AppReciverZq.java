/*
 * Receives a payment result broadcast, logs its action, order number, return code and message,
 * then toasts a fixed success text for "SUCCESS" or else the returned message.
 */
package com.quavizo.qqs7.wechatpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

public class AppReciverZq extends BroadcastReceiver {
	
	private static final String TAG = "WECHAT_PAY";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Log.e(TAG, "AppReciver" +
				" Action Name :" + intent.getAction());
		
		String out_trade_no = intent.getStringExtra("out_trade_no");
		String return_code = intent.getStringExtra("return_code");
		String return_msg = intent.getStringExtra("return_msg");
		
		Log.e(TAG, "out_trade_no:" + out_trade_no
				+"\nreturn_code:" + return_code 
				+"\nreturn_msg:" + return_msg
				+"\n");
		
		// Calling equals on the literal keeps a missing return_code extra, which reads as null, on
		// the failure branch instead of throwing.
		if("SUCCESS".equals(return_code)){
			Toast.makeText(context, "支付成功" , Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(context, return_msg , Toast.LENGTH_SHORT).show();
		}
	}

}
