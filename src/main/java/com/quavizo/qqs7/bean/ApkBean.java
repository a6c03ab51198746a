package com.quavizo.qqs7.bean;

/**
 * Path and package name of a downloaded APK, kept in Hawk under "download_" + download url.
 */
public class ApkBean {

    private String packageName;
    private String path;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "ApkBean{" +
                "packageName='" + packageName + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
