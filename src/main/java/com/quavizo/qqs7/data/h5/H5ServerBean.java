/*
 * Holds one server listing entry as ten String fields with getters and setters, on top of whatever
 * BaseTypeBean supplies. Values are stored and returned as given, with no parsing, defaults or
 * checks.
 */
package com.quavizo.qqs7.data.h5;

import com.quavizo.mvplib.data.BaseTypeBean;

public class H5ServerBean extends BaseTypeBean {

    /**
     * Stays null until set. Being a String, ordering or comparing entries by begintime means
     * parsing it outside this class.
     */
    private String begintime;
    /**
     * discount is held as text with no default, so arithmetic on it needs parsing and a null check
     * first.
     */
    private String discount;
    private String game_des;
    private String gameicon;
    private String gameid;
    private String gamename;
    private String genre_name;
    private String plat_gameid;
    private String plat_id;
    private String serverid;

    @Override
    public String toString() {
        // Covers only the ten fields declared here, so any state inherited from BaseTypeBean does
        // not appear in this text.
        return "H5ServerBean{" +
                "begintime='" + begintime + '\'' +
                ", discount='" + discount + '\'' +
                ", game_des='" + game_des + '\'' +
                ", gameicon='" + gameicon + '\'' +
                ", gameid='" + gameid + '\'' +
                ", gamename='" + gamename + '\'' +
                ", genre_name='" + genre_name + '\'' +
                ", plat_gameid='" + plat_gameid + '\'' +
                ", plat_id='" + plat_id + '\'' +
                ", serverid='" + serverid + '\'' +
                '}';
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getGame_des() {
        return game_des;
    }

    public void setGame_des(String game_des) {
        this.game_des = game_des;
    }

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGenre_name() {
        return genre_name;
    }

    public void setGenre_name(String genre_name) {
        this.genre_name = genre_name;
    }

    public String getPlat_gameid() {
        return plat_gameid;
    }

    public void setPlat_gameid(String plat_gameid) {
        this.plat_gameid = plat_gameid;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
    }

    /**
     * Returns null if setServerid was never called, since the field has no initialiser.
     */
    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }
}
