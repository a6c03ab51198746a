/*
 * Helpers for installed apps and APK files. They check whether an app is installed, either by
 * package name or by reading the package name out of an APK. They also launch an app by its
 * package name.
 */
package com.quavizo.qqs7.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * 安装包工具：是否已安装、取安装包的包名、打开应用
 */
public class ApkUtils {

    /**
     * 该安装包的应用是否已安装
     */
    public static boolean isAvailable(Context context, File apk) {
        return isAvailable(context, apk.getAbsolutePath());
    }

    /**
     * 应用是否已安装；参数可以是包名，也可以是安装包路径（含"/"）
     */
    public static boolean isAvailable(Context context, String packageNameOrPath) {
        String packageName = packageNameOrPath;
        // A "/" marks a file path, whose package name is read from the archive; a path that is not
        // a readable APK gives null and therefore false.
        if (packageNameOrPath.contains("/")) {
            packageName = getPackageName(context, packageNameOrPath);
        }
        if (packageName == null) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 安装包的包名，文件不是有效的安装包时为null
     */
    public static String getPackageName(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.packageName;
    }

    public static void open(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // An app with no launcher entry gives a null intent, and then nothing is started.
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
