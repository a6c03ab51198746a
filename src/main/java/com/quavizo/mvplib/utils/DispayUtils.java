/*
 * Converts dp values to pixels using the screen density.
 */
package com.quavizo.mvplib.utils;

import android.content.Context;

/**
 * 屏幕尺寸转换工具类
 */
public class DispayUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds. For example, 12dp at density 1.5 gives
        // 18.5, which becomes 18.
        return (int) (dpValue * scale + 0.5f);
    }

}
