/*
 * Turns byte counts into short readable sizes, using steps of 1024 through KB, MB and GB, and
 * estimates download speed from two samples. The int and long overloads use the same logic.
 */
package com.quavizo.qqs7.util;

/**
 * 下载管理——用来计算下载的速度，以及总大小，下载了的大小的转换
 */
public class SizeUtils {
    /**
     * 获取下载进度
     */
    public static String getProgress(int soFarBytes, int totalBytes) {
        return formatSize(soFarBytes) + "/" + formatSize(totalBytes);
    }

    /**
     * 转换大小
     */
    public static String formatSize(int size) {
        String res = "";
        // The comparisons are strict, so exactly 1024 bytes prints "1024b".
        if (size > 1024) {
            double kb = (double) size / 1024;
            if (kb > 1024) {
                double mb = kb / 1024;
                if (mb > 1024) {
                    double gb = mb / 1024;
                    res = String.valueOf(gb);
                    // MB and GB text is cut to its first five characters. For example, 1500000
                    // bytes is about 1.4305 MB and prints "1.430MB", while 1572864 bytes is
                    // exactly 1.5 MB and prints "1.5MB".
                    if (res.length() > 4) {
                        res = res.substring(0, 5);
                    }
                    res += "GB";
                } else {
                    res = String.valueOf(mb);
                    if (res.length() > 4) {
                        res = res.substring(0, 5);
                    }
                    res += "MB";
                }
            } else {
                // KB values are not shortened, so 1500 bytes prints "1.46484375KB".
                res = kb + "KB";
            }
        } else {
            res = size + "b";
        }
        return res;
    }

    /**
     * 获取下载进度
     */
    public static String getProgress(long soFarBytes, long totalBytes) {
        return formatSize(soFarBytes) + "/" + formatSize(totalBytes);
    }

    /**
     * 转换大小
     */
    public static String formatSize(long size) {
        String res = "";
        if (size > 1024) {
            double kb = (double) size / 1024;
            if (kb > 1024) {
                double mb = kb / 1024;
                if (mb > 1024) {
                    double gb = mb / 1024;
                    res = String.valueOf(gb);
                    if (res.length() > 4) {
                        res = res.substring(0, 5);
                    }
                    res += "GB";
                } else {
                    res = String.valueOf(mb);
                    if (res.length() > 4) {
                        res = res.substring(0, 5);
                    }
                    res += "MB";
                }
            } else {
                res = kb + "KB";
            }
        } else {
            res = size + "b";
        }
        return res;
    }

    /***
     * @param lastSize     上次的大小
     * @param downloadSize 本次的大小
     * @param lastTime     上次计算的时间
     */
    public static String getSpeed(long lastSize, long downloadSize, long lastTime) {
        String res = "";
        long thistime = System.currentTimeMillis();
        double costTime = (thistime - lastTime) / 1000.0;
        double speed = (downloadSize - lastSize) / costTime;
        if (speed > 1024) {
            double kbSpeed = speed / 1024;
            if (kbSpeed > 1024) {
                double mbSpeed = kbSpeed / 1024;
                String text = String.valueOf(mbSpeed);
                // MB/s text keeps at most four characters, so 2.34567 prints "2.34MB/s".
                res = text.substring(0, Math.min(4, text.length())) + "MB/s";
            } else {
                res = (int) kbSpeed + "KB/s";
            }

        } else {
            res = (int) speed + "B/s";
        }
        return res;
    }
}
