package com.quavizo.qqs7.data.gift_cdkey;

/**
 * A claimed cd-key (card) of a gift pack, with the pack and game it belongs to; kept per user in
 * Hawk "gift_key" by GiftUtils.
 */
public class GiftGetData {

    private String card;
    private String cardid;
    private String cardname;
    private String gameid;
    private String gamename;

    public String getCard() {
        return card;
    }
}
