package com.quavizo.qqs7.data.scq;

import com.quavizo.qqs7.data.BaseD;

/**
 * Result of binding a coupon to a game account (api coupon_bind); data stays null.
 */
public class ScqBind extends BaseD {
}
