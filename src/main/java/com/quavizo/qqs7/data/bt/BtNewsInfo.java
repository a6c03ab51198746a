/*
 * Holds a news headline of a BT game: an id and a title, both read-only.
 */
package com.quavizo.qqs7.data.bt;

/**
 * News headline in BtDetailBean.newslist.
 */
public class BtNewsInfo {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Prints both fields, for logging.
     */
    @Override
    public String toString() {
        return "BtNewsInfo{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
