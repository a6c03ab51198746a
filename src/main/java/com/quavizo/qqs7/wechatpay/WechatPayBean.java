/*
 * Holds one payment order as plain string fields, built from a JSON object by prase and printed
 * whole by toString. Its out_trade_no and wx_url match the two arguments that ZqhyWXpay.Start
 * takes. Setters and getters only store and return values, with no checks.
 */
package com.quavizo.qqs7.wechatpay;

import org.json.JSONObject;

public class WechatPayBean {
	
	// 商品描述
	private String body;	
	// 商户号
	private String merchantId;	
	// 随机字符串
	private String nonce_str;		
	// 商户订单号
	private String out_trade_no;	
	// 签名
	private String sign;
	// 支付结果回调地址
	private String sub_mch_notify_url;
	// 总金额
	private String total_fee;
	// code_url
	private String wx_url;
	
	
	
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public String getNonce_str() {
		return nonce_str;
	}
	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}
	public String getOut_trade_no() {
		return out_trade_no;
	}
	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getSub_mch_notify_url() {
		return sub_mch_notify_url;
	}
	public void setSub_mch_notify_url(String sub_mch_notify_url) {
		this.sub_mch_notify_url = sub_mch_notify_url;
	}
	public String getTotal_fee() {
		return total_fee;
	}
	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}
	public String getWx_url() {
		return wx_url;
	}
	public void setWx_url(String wx_url) {
		this.wx_url = wx_url;
	}
	
	
	/**
	 * Always returns a new non-null bean. With a null JSONObject every field stays null. With an
	 * object, each field gets optString's value, which is an empty string for a key that is
	 * absent, so callers must handle both null and empty.
	 */
	public static WechatPayBean prase( JSONObject jsonObject){
		
		WechatPayBean wechatPay = new WechatPayBean();
		if(jsonObject != null){
			// optString turns non-string values into text, so a numeric total_fee of 100 is stored
			// as "100".
			wechatPay.setBody( jsonObject.optString("body") );
			wechatPay.setMerchantId( jsonObject.optString("merchantId") );
			wechatPay.setNonce_str( jsonObject.optString("nonce_str") );
			wechatPay.setOut_trade_no( jsonObject.optString("out_trade_no") );
			wechatPay.setTotal_fee( jsonObject.optString("total_fee") );
			wechatPay.setSign(jsonObject.optString("sign"));
			wechatPay.setSub_mch_notify_url( jsonObject.optString("sub_mch_notify_url") );
			
			wechatPay.setWx_url( jsonObject.optString("wx_url") );
		}
		return wechatPay;
	}
	
	@Override
	public String toString() {
		return "WechatPay{" +
				"body='" + body + '\'' +
				", merchantId='" + merchantId + '\'' +
				", nonce_str='" + nonce_str + '\'' +
				", out_trade_no='" + out_trade_no + '\'' +
				", sign='" + sign + '\'' +
				", sub_mch_notify_url='" + sub_mch_notify_url + '\'' +
				", total_fee='" + total_fee + '\'' +
				", wx_url='" + wx_url + '\'' +
				'}';
	}
}
