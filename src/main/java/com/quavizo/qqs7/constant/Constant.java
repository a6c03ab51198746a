package com.quavizo.qqs7.constant;

import android.os.Environment;

public interface Constant {
    String QQ1 = "100000000";

    String ACCOUNTSKEY = "accountskey";

    String USERLOGINKEY = "user_login_key";

    String USERINFOKEY = "user_info_key";

    String LASTLOGINKEY = "last_login_key";

    String GIFT = "gift_key";

    String H5BACKKEY = "h5backkey";

    String BTRECOARDBEANKEY = "btrecoardbeankey";

    String HOTGAMEKEY = "hotgamekey";

    String ACTIVEDATA = "active_data";

    String DOWNLOADHAWK = "download_";

    String H5HISTORYKEY = "html5_history_key";

    /**
     * Both paths are resolved once, when the interface is first loaded. APPTEMPPATH is the same file
     * with a ".temp" suffix added.
     */
    String APPPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qqs7/update/qqs7.apk";
    String APPTEMPPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qqs7/update/qqs7.apk.temp";
    String DOUYUPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qqs7/update/douyutv.apk";

}
