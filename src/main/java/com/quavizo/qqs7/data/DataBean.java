/*
 * Mutable holder for one game's id, name and icon, all kept as strings. Each field starts null and
 * changes only through its setter. Getters return the stored value as is, with no checks.
 */
package com.quavizo.qqs7.data;

public class DataBean {

    private String gameid;
    private String plat_gamename;
    private String plat_gameicon;

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getPlat_gamename() {
        return plat_gamename;
    }

    public void setPlat_gamename(String plat_gamename) {
        this.plat_gamename = plat_gamename;
    }

    public String getPlat_gameicon() {
        return plat_gameicon;
    }

    public void setPlat_gameicon(String plat_gameicon) {
        this.plat_gameicon = plat_gameicon;
    }
}
