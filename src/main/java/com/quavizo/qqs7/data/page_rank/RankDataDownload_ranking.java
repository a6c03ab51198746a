/*
 * Holds one entry of the download_ranking list as eight String fields with getters, setters and a
 * toString. It has the same fields as RankDataHot_ranking but is a separate class with its own
 * serialVersionUID, so one cannot be used or deserialized in place of the other. Every value is
 * stored as given, and any field never set is null.
 */
package com.quavizo.qqs7.data.page_rank;

import java.io.Serializable;

public class RankDataDownload_ranking implements Serializable {

    /**
     * Read back only if the stored value matches this one. Changing it makes earlier serialized
     * entries unreadable.
     */
    private static final long serialVersionUID = 8658254340645846183L;
    private String gameid;
    private String f_size;
    private String plat_gameicon;
    private String name;
    /**
     * Kept as a String, so any numeric use of stars or rebate_rate means the caller parses it and
     * handles null.
     */
    private String stars;
    private String plat_gamename;
    private String rebate_rate;
    private String plat_packagename;

    public String getPlat_packagename() {
        return plat_packagename;
    }

    public void setPlat_packagename(String plat_packagename) {
        this.plat_packagename = plat_packagename;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getF_size() {
        return f_size;
    }

    public void setF_size(String f_size) {
        this.f_size = f_size;
    }

    public String getPlat_gameicon() {
        return plat_gameicon;
    }

    public void setPlat_gameicon(String plat_gameicon) {
        this.plat_gameicon = plat_gameicon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public String getPlat_gamename() {
        return plat_gamename;
    }

    public void setPlat_gamename(String plat_gamename) {
        this.plat_gamename = plat_gamename;
    }

    public String getRebate_rate() {
        return rebate_rate;
    }

    public void setRebate_rate(String rebate_rate) {
        this.rebate_rate = rebate_rate;
    }

    @Override
    public String toString() {
        // Prints seven of the eight fields in quotes. plat_packagename does not appear in this
        // output, so log lines built from toString will not show it.
        return "RankDataDownload_ranking{" +
                "gameid='" + gameid + '\'' +
                ", f_size='" + f_size + '\'' +
                ", plat_gameicon='" + plat_gameicon + '\'' +
                ", name='" + name + '\'' +
                ", stars='" + stars + '\'' +
                ", plat_gamename='" + plat_gamename + '\'' +
                ", rebate_rate='" + rebate_rate + '\'' +
                '}';
    }
}
