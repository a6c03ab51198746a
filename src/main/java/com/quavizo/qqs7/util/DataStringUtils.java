/*
 * Formats an int of the form yyyymmdd as year-month-day without zero padding, so 12345678 gives
 * "1234-56-78"; values up to 10000000 come back as plain digits.
 */
package com.quavizo.qqs7.util;

public class DataStringUtils {

    public static String int2str(int date) {
        String temp = null;
        if (date > 10000000) {
            temp = date / 10000 + "-";
            temp += (date % 10000) / 100 + "-";
            temp += ((date % 100000) % 100);
        } else {
            temp = date + "";
        }

        return temp;
    }

}
