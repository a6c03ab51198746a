/*
 * Builds the request signature, turns parameters into JSON, and reads the promotion channel from
 * the installed APK. getSignKey sorts the parameters by key and joins them as key=value pairs,
 * with the secret appended last, then returns the MD5 of that text as lowercase hex. getTgid uses
 * the channel written into the APK and falls back to the default channel when none is found.
 */
package com.quavizo.mvplib.utils.chuyou;

import com.google.gson.Gson;
import com.quavizo.mvplib.app.MyApplication;

import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 请求签名、参数序列化与渠道号
 */
public class AppUtils {
    /** 签名密钥（与服务端约定） */
    private static final String SIGN_SECRET = "qqs7_zk_sign";
    /** 默认推广渠道 */
    private static final String DEFAULT_TGID = "1001";
    private static final String CHANNEL_PREFIX = "META-INF/channel_";

    /**
     * md5(按key排序的 k=v&k=v... + 密钥)，sign自身不参与
     */
    public static String getSignKey(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap sorts keys in natural String order, so the signature does not depend on the
        // caller's map order; a null value is appended as the text "null".
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(e.getKey())) continue;
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        // Every pair, including the last, ends with '&', so {b=2, a=1} hashes "a=1&b=2&" followed
        // by the secret; empty params hash the secret alone.
        sb.append(SIGN_SECRET);
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            // Masking with 0xff keeps a negative byte such as -1 printing as "ff", so the 16
            // digest bytes always give 32 hex characters.
            for (byte b : d) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 参数转为JSON字符串 */
    public static String MapToString(Map<String, String> params) {
        return new Gson().toJson(params);
    }

    public static String getTgid() {
        return getChannelFromApk(DEFAULT_TGID);
    }

    /**
     * 读取APK中 META-INF/channel_xxx 的渠道号，没有时返回默认值
     */
    public static String getChannelFromApk(String defaultChannel) {
        // sourceDir is the path of the installed APK, which is opened as a zip to scan its entry
        // names.
        String apk = MyApplication.getInstance().getApplicationInfo().sourceDir;
        try (ZipFile zip = new ZipFile(apk)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // The first entry that matches wins, so "META-INF/channel_2005" gives "2005".
                if (name.startsWith(CHANNEL_PREFIX)) {
                    return name.substring(CHANNEL_PREFIX.length());
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when no entry matches or when opening or reading the APK throws.
        return defaultChannel;
    }
}
