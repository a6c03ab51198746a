/*
 * Holds one gift-card record as ten independent String properties with plain getters and setters
 * and no validation, so each field stays null until its setter runs, and a setter may store null
 * or empty text. Instances can pass through Java serialization, and toString renders every field
 * for logging.
 */
package com.quavizo.qqs7.data.my_gfit;

import java.io.Serializable;

public class GiftSaveData implements Serializable {

    /**
     * Java serialization compares this value with the one stored in serialized data; changing it
     * makes previously written GiftSaveData objects fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -103822315262671370L;

    /**
     * Ids, expiry and names are all kept as raw text and nothing here parses or checks them, so
     * callers must convert or compare the strings themselves.
     */
    private String plat_gameid;
    private String gameid;
    private String cardstr;
    private String cardid;
    private String plat_cardid;
    private String plat_id;
    private String expiry;
    private String plat_gamename;
    private String plat_cardname;
    private String plat_gameicon;

    public String getPlat_gameicon() {
        return plat_gameicon;
    }

    public void setPlat_gameicon(String plat_gameicon) {
        this.plat_gameicon = plat_gameicon;
    }

    public String getPlat_gameid() {
        return plat_gameid;
    }

    public void setPlat_gameid(String plat_gameid) {
        this.plat_gameid = plat_gameid;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getCardstr() {
        return cardstr;
    }

    public void setCardstr(String cardstr) {
        this.cardstr = cardstr;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getPlat_cardid() {
        return plat_cardid;
    }

    public void setPlat_cardid(String plat_cardid) {
        this.plat_cardid = plat_cardid;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public void setPlat_id(String plat_id) {
        this.plat_id = plat_id;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getPlat_gamename() {
        return plat_gamename;
    }

    public void setPlat_gamename(String plat_gamename) {
        this.plat_gamename = plat_gamename;
    }

    public String getPlat_cardname() {
        return plat_cardname;
    }

    public void setPlat_cardname(String plat_cardname) {
        this.plat_cardname = plat_cardname;
    }

    /**
     * Prints each field in declaration order with its value in quotes, so an unset field appears
     * as the text null inside quotes, e.g. plat_id='null'.
     */
    @Override
    public String toString() {
        return "GiftSaveData{" +
                "plat_gameid='" + plat_gameid + '\'' +
                ", gameid='" + gameid + '\'' +
                ", cardstr='" + cardstr + '\'' +
                ", cardid='" + cardid + '\'' +
                ", plat_cardid='" + plat_cardid + '\'' +
                ", plat_id='" + plat_id + '\'' +
                ", expiry='" + expiry + '\'' +
                ", plat_gamename='" + plat_gamename + '\'' +
                ", plat_cardname='" + plat_cardname + '\'' +
                ", plat_gameicon='" + plat_gameicon + '\'' +
                '}';
    }
}
