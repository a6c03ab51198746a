package com.quavizo.qqs7.data;

/**
 * Latest version code, its description ("name@line1#line2") and the APK url.
 */
public class UpdateData {

    private int version;
    private String des;
    private String url;

    public int getVersion() {
        return version;
    }

    public String getDes() {
        return des;
    }

    public String getUrl() {
        return url;
    }
}
