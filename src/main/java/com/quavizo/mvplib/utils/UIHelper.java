package com.quavizo.mvplib.utils;

import android.widget.Toast;

import com.quavizo.mvplib.app.MyApplication;

/**
 * UI工具类
 * <p>
 * Toasts go through the application context, so callers need no Context (presenters have none).
 * Call them on the main thread.
 */
public class UIHelper {

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(MyApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

}
