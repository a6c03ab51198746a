/*
 * Puts the text on the system clipboard as a plain-text clip with no label, replacing the previous
 * clip.
 */
package com.quavizo.mvplib.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制到剪贴板
 */
public final class CopyUtil {

    private CopyUtil() {
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

}
