/*
 * Starts an activity in a separate payment app, passing the order number, code URL, caller package
 * and screen orientation. When that app's result intent comes back, handlerMsg copies its three
 * result extras into an intent for an activity in the caller's own package. Obtain an instance
 * through getWxpay before calling either method.
 */
package com.quavizo.qqs7.wechatpay;

import android.app.Activity;
import android.content.Intent;

public class ZqhyWXpay {
	private	Activity mContext;
	private static ZqhyWXpay mWXpay;
	public static final String pakeageName = "com.quavizo.safepay";
	private ZqhyWXpay(Activity activity){
		this.mContext = activity;
	}
	
	/**
	 * Each call builds a new instance and overwrites the static field, so the activity passed most
	 * recently is the one used.
	 */
	public static ZqhyWXpay getWxpay(Activity activity){
		mWXpay = new ZqhyWXpay(activity);
		return mWXpay;
	}
	/**
	 * 启动微信支付
	 * @param out_trade_no
	 * @param wx_url
	 */
	public void Start( String out_trade_no ,String wx_url){
		
		Intent intent = new Intent();
		intent.setClassName(pakeageName,
				pakeageName +".wechatpay.PayActivity");
		
		intent.putExtra("package", mContext.getPackageName());
		// 二维码地址
		intent.putExtra("wx_url", wx_url);
		// 订单号
		intent.putExtra("out_trade_no", out_trade_no);
		// 当前手机的方向
		intent.putExtra("orientation", mContext.getResources().getConfiguration().orientation);
		mContext.startActivity(intent);
	}
	
	/** 解析返回结果 */
	public void handlerMsg(Intent it){
		
		String out_trade_no = it.getStringExtra("out_trade_no");
		String return_code = it.getStringExtra("return_code");
		String return_msg = it.getStringExtra("return_msg");
		
		Intent mIntent = new Intent();
		String activity = mContext.getPackageName() +".wxpay.paytendWXEntryActivity";
		mIntent.setClassName(mContext, activity);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mIntent.putExtra("out_trade_no", out_trade_no);
		mIntent.putExtra("return_code", return_code);
		mIntent.putExtra("return_msg", return_msg);
		mContext.startActivity(mIntent);
	}
}
