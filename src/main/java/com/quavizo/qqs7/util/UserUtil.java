/*
 * Stores and reads login state in Hawk: the current user under "user_login_key", the profile under
 * "user_info_key", the previous login under "last_login_key", and saved account names under
 * "accountskey".
 */
package com.quavizo.qqs7.util;

import com.orhanobut.hawk.Hawk;
import com.quavizo.mvplib.utils.chuyou.AppUtils;
import com.quavizo.qqs7.data.User;

import java.util.ArrayList;

public class UserUtil {
    public static boolean isLogin() {
        User user = Hawk.get("user_login_key");
        if (user != null && user.isLogin()) {
            return true;
        }
        return false;
    }

    public static String getTgid() {
        User user = Hawk.get("user_login_key");
        // Needs a logged-in user whose tgid has at least three characters; otherwise it falls back
        // to AppUtils.getTgid().
        if (user != null && user.isLogin() && user.getTgid() != null && user.getTgid().length() > 2) {
            return user.getTgid();
        }
        return AppUtils.getTgid();
    }

    public static User getUser() {
        return Hawk.get("user_login_key");
    }

    /**
     * Returns an empty string, not null, when no user is logged in.
     */
    public static String getToken() {
        User user = Hawk.get("user_login_key");
        if (user != null && user.isLogin()) {
            return user.getToken();
        } else return "";
    }

    public static User getLastLoginUser() {
        return Hawk.get("last_login_key");
    }
    /**
     * Also removes last_login_key, so getLastLoginUser returns nothing afterwards.
     */
    public static void logOut(){
        Hawk.delete("user_login_key");
        Hawk.delete("user_info_key");
        Hawk.delete("last_login_key");
    }
    public static void setUserInfo(User data) {
        Hawk.put("user_info_key", data);
    }

    public static User getUserInfo() {
        return Hawk.get("user_info_key");
    }
    /**
     * Unlike logOut, this keeps last_login_key, so getLastLoginUser still returns the previous
     * user.
     */
    public static void autoLogOut(){
        Hawk.delete("user_login_key");
        Hawk.delete("user_info_key");
    }
    /**
     * A new account goes to the front and a known one keeps its place, so [b, a] plus c becomes
     * [c, b, a] and saving a leaves it unchanged. The list is written back either way.
     */
    public static void saveAccount(String account) {
        ArrayList<String> accounts = getAccounts();
        if (!accounts.contains(account))
            accounts.add(0, account);
        Hawk.put("accountskey", accounts);
    }
    public static ArrayList<String> getAccounts() {
        // Returns a new empty list when nothing is stored, so callers never get null.
        ArrayList<String> accounts = Hawk.get("accountskey", new ArrayList<String>());
        return accounts;
    }

}
