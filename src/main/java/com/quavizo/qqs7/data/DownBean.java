package com.quavizo.qqs7.data;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

/**
 * A downloaded game kept by LiteOrm (MyApplication.liteOrm); rows are looked up by packageName,
 * and by url (the download task key) in GameDownloadActivity.
 * state takes the DownState codes: FINISH (4) downloaded, INSTALL (5) installed, NODOWN (0)
 * uninstalled.
 */
public class DownBean {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    private String url;
    private String packageName;
    private String name;
    private String icon;
    private String filePath;
    private int state;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
