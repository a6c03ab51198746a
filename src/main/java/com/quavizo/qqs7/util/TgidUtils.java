/*
 * Returns the stored user's tgid, or the channel read from the APK when there is no user or the
 * tgid is null or shorter than two characters.
 */
package com.quavizo.qqs7.util;

import com.orhanobut.hawk.Hawk;
import com.quavizo.mvplib.utils.chuyou.AppUtils;
import com.quavizo.qqs7.data.User;

public class TgidUtils {
    public static String getTgid() {
        User user = Hawk.get("user_login_key");
        if (user == null) {
            return AppUtils.getChannelFromApk("");
        } else if (user.getTgid() == null || user.getTgid().length()< 2) {
            return AppUtils.getChannelFromApk("");
        }else
            return user.getTgid();
    }
}
