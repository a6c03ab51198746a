/*
 * Describes one gift pack of a BT game through read-only fields. Both counts are kept as text, so
 * callers must parse them and handle null.
 */
package com.quavizo.qqs7.data.bt;

/**
 * A gift pack of a BT game. The two counts are int text (or null).
 */
public class BTCardInfo {

    private String cardid;
    private String cardname;
    private String cardcontent;
    /**
     * A value such as "100" needs Integer.parseInt; a null value makes parseInt throw
     * NumberFormatException.
     */
    private String cardcountall;
    private String cardcountget;

    public String getCardid() {
        return cardid;
    }

    public String getCardname() {
        return cardname;
    }

    public String getCardcontent() {
        return cardcontent;
    }

    public String getCardcountall() {
        return cardcountall;
    }

    public String getCardcountget() {
        return cardcountget;
    }

    /**
     * Prints all five fields, with nulls shown as 'null'.
     */
    @Override
    public String toString() {
        return "BTCardInfo{" +
                "cardid='" + cardid + '\'' +
                ", cardname='" + cardname + '\'' +
                ", cardcontent='" + cardcontent + '\'' +
                ", cardcountall='" + cardcountall + '\'' +
                ", cardcountget='" + cardcountget + '\'' +
                '}';
    }
}
