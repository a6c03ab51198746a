/*
 * Lists the BT gifts the user has claimed. Each entry names the game, its icon, the gift pack and
 * the card text.
 */
package com.quavizo.qqs7.data.bt;

import com.quavizo.qqs7.data.BaseData;

import java.util.List;

/**
 * BT gifts the user has claimed (api mycard_bt).
 */
public class BtGift extends BaseData<List<BtGift.DataBean>> {

    /**
     * Has no setters, so the values come only from the parsed reply.
     */
    public static class DataBean {

        private String gamename;
        /**
         * Holds the game icon address, for example for ImageLoader.load.
         */
        private String gameicon;
        private String card;
        private String cardname;

        public String getGamename() {
            return gamename;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getCard() {
            return card;
        }

        public String getCardname() {
            return cardname;
        }
    }
}
