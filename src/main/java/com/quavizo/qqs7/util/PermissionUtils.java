/*
 * Wrappers for Android runtime permissions. They check one permission, request one permission
 * under a shared request code, and open this app's system settings page for granting by hand.
 */
package com.quavizo.qqs7.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限
 */
public class PermissionUtils {
    /**
     * 申请权限的请求码，在onRequestPermissionsResult中判断
     */
    public static final int REQUEST_CODE = 200;

    public static boolean checkPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission) {
        // Asks for exactly one permission per call, always under REQUEST_CODE, so two requests
        // cannot be told apart by their code.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }

    /**
     * 打开本应用的系统设置页，由用户手动授权
     */
    public static void toSettingPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with this app's package name makes the settings page open on this
        // app's own details.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
