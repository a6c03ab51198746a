/*
 * Holds one home-page ranking row: two titles, a picture, a short text and a url, all read-only
 * text. It is Serializable with a fixed UID, so rows can be stored or passed while the fields stay
 * compatible.
 */
package com.quavizo.qqs7.data.page_main;

import java.io.Serializable;

/**
 * A ranking row of the home page; url carries the game id.
 */
public class MainDataGameranking implements Serializable {

    private static final long serialVersionUID = 1L;
    private String title;
    private String title2;
    /**
     * The picture address, for example for ImageLoader.load.
     */
    private String pic;
    private String jianjie;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }

    public String getPic() {
        return pic;
    }

    public String getJianjie() {
        return jianjie;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Prints all five fields, with nulls shown as 'null'.
     */
    @Override
    public String toString() {
        return "MainDataGameranking{" +
                "title='" + title + '\'' +
                ", title2='" + title2 + '\'' +
                ", pic='" + pic + '\'' +
                ", jianjie='" + jianjie + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
