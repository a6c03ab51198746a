package com.quavizo.mvplib.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义对话框工具类
 */
public class DialogUtils {

    /**
     * Shows a dialog whose content is the given layout and returns it, so callers can look up its
     * views; calling show() on it again does no harm.
     */
    public static Dialog showCustomDlg(Context context, int layoutRes) {
        Dialog dialog = createDlg(context, layoutRes);
        dialog.show();
        return dialog;
    }

    /**
     * Same as showCustomDlg, for layouts with an input field: the soft keyboard comes up with the
     * dialog.
     */
    public static Dialog showCustomDlgs(Context context, int layoutRes) {
        Dialog dialog = createDlg(context, layoutRes);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
        return dialog;
    }

    private static Dialog createDlg(Context context, int layoutRes) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutRes);
        return dialog;
    }

}
