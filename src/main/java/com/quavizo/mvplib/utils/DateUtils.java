package com.quavizo.mvplib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * 开服表时间, e.g. "07-14 10:00".
     *
     * @param timeMillis milliseconds since the epoch
     */
    public static String getKfbDateStr(long timeMillis) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(timeMillis));
    }

}
