package com.quavizo.qqs7.data.page_main;

import java.io.Serializable;

/**
 * A home banner picture; title is "bt", "h5" or a game id.
 */
public class MainDataPlus_pic implements Serializable {

    private static final long serialVersionUID = 1L;
    private String pic;
    private String title;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "MainDataPlus_pic{" +
                "pic='" + pic + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
