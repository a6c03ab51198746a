/*
 * Holds one gift entry as plain String fields with getters and setters, and prints them all
 * through toString. Nothing here parses, checks or converts the values, so every field stays a
 * String exactly as set.
 */
package com.quavizo.qqs7.data.gift_new;

public class NewGiftData {
    /**
     * Stays null until setCardcount is called. It is kept as a String, so callers that need a
     * number must parse it and handle null or non-numeric text.
     */
    private String cardcount;

    /**
     * Starts as the string "0" rather than null, so a getter called before any setter returns "0".
     * The is_speed, is_first and is_bt flags use the same default.
     */
    private String is_recommend = "0";

    private String is_speed = "0";

    private String is_first = "0";

    public String getIs_bt() {
        return is_bt;
    }

    public void setIs_bt(String is_bt) {
        this.is_bt = is_bt;
    }

    /**
     * Declared after its accessors, but its "0" default is still applied at construction like the
     * other flags, so field order has no effect.
     */
    private String is_bt= "0";
    private String client_type;
    private String gameid;
    private String plat_gameicon;
    private String plat_gamename;

    public String getCardcount() {
        return cardcount;
    }

    public void setCardcount(String cardcount) {
        this.cardcount = cardcount;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getPlat_gameicon() {
        return plat_gameicon;
    }

    public void setPlat_gameicon(String plat_gameicon) {
        this.plat_gameicon = plat_gameicon;
    }

    public String getPlat_gamename() {
        return plat_gamename;
    }

    public void setPlat_gamename(String plat_gamename) {
        this.plat_gamename = plat_gamename;
    }

    public String getIs_first() {
        return is_first;
    }

    public void setIs_first(String is_first) {
        this.is_first = is_first;
    }

    public String getIs_speed() {
        return is_speed;
    }

    public void setIs_speed(String is_speed) {
        this.is_speed = is_speed;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    @Override
    public String toString() {
        // Prints every field including is_bt, with each value inside quotes, so an unset field
        // shows as cardcount='null'.
        return "NewGiftData{" +
                "cardcount='" + cardcount + '\'' +
                ", client_type='" + client_type + '\'' +
                ", gameid='" + gameid + '\'' +
                ", plat_gameicon='" + plat_gameicon + '\'' +
                ", plat_gamename='" + plat_gamename + '\'' +
                ", is_first='" + is_first + '\'' +
                ", is_speed='" + is_speed + '\'' +
                ", is_recommend='" + is_recommend + '\'' +
                ", is_bt='" + is_bt + '\'' +
                '}';
    }
}
