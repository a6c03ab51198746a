package com.quavizo.qqs7.data.page_scq;

import com.quavizo.qqs7.data.BaseData;

import java.util.ArrayList;

/**
 * First-recharge coupons of the user (api coupon_list).
 */
public class ScqData extends BaseData<ArrayList<ScqDataData>> {
}
