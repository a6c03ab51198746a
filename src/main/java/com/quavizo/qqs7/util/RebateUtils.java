/*
 * Formats a discount for display. Only the exact text "10.00" yields an empty string; any other
 * value, such as "10" or "8.5", gets the 折 suffix, and the share version wraps it as "(充值…折)".
 */
package com.quavizo.qqs7.util;

/**
 * 用来获取折扣信息的。
 */
public class RebateUtils {

    public static String getDiscountString(String discount) {
        if (discount != null) {
            if (discount.equals("10.00")) {
                return "";
            } else {
                return discount + "折";
            }

        }
        return discount + "折";
    }

    public static String getShareDiscountString(String discount) {
        if (discount != null) {
            if (discount.equals("10.00")) {
                return "";
            } else {
                return "(充值" + discount + "折)";
            }

        }
        return "(充值" + discount + "折)";

    }
}
