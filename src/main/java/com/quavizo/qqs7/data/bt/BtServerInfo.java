package com.quavizo.qqs7.data.bt;

/**
 * Server opening of a BT game; begintime is Unix seconds. Empty instances pad the list to three
 * rows.
 */
public class BtServerInfo {

    private String begintime;
    private String servername;

    public String getBegintime() {
        return begintime;
    }

    public String getServername() {
        return servername;
    }

    @Override
    public String toString() {
        return "BtServerInfo{" +
                "begintime='" + begintime + '\'' +
                ", servername='" + servername + '\'' +
                '}';
    }
}
