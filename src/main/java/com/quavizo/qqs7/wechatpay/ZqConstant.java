/*
 * Names the package of the separate payment app.
 */
package com.quavizo.qqs7.wechatpay;

public interface ZqConstant {
	/**支付应用包名*/
	String packageName = "com.quavizo.safepay";
}
