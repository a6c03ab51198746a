/*
 * Pairs a download_ranking list with a hot_ranking list behind getters, setters and a toString.
 * Both lists start as null, and each getter returns the stored list itself rather than a copy.
 */
package com.quavizo.qqs7.data.page_rank;

import java.io.Serializable;
import java.util.ArrayList;

public class RankData implements Serializable{

    private static final long serialVersionUID = -8575154781640458906L;
    private ArrayList<RankDataDownload_ranking> download_ranking;
    private ArrayList<RankDataHot_ranking> hot_ranking;

    public ArrayList<RankDataDownload_ranking> getDownload_ranking() {
        return download_ranking;
    }

    public void setDownload_ranking(ArrayList<RankDataDownload_ranking> download_ranking) {
        this.download_ranking = download_ranking;
    }

    public ArrayList<RankDataHot_ranking> getHot_ranking() {
        return hot_ranking;
    }

    public void setHot_ranking(ArrayList<RankDataHot_ranking> hot_ranking) {
        this.hot_ranking = hot_ranking;
    }

    @Override
    public String toString() {
        // Each list is printed by ArrayList's own toString as [a, b], using each element's
        // toString, so entry lines appear nested inside this one. A list that was never set prints
        // as null.
        return "RankData{" +
                "download_ranking=" + download_ranking +
                ", hot_ranking=" + hot_ranking +
                '}';
    }
}
