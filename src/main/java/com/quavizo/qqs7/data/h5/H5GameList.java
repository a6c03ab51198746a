/*
 * Holds one page of H5 games. data wraps the h5_gamelist array, and each entry has an id, name,
 * icon, description, genre and discount, all as text.
 */
package com.quavizo.qqs7.data.h5;

import com.quavizo.qqs7.data.BaseData;

import java.util.List;

/**
 * One page of H5 games (api gamelist on the h5 host).
 */
public class H5GameList extends BaseData<H5GameList.DataBean> {

    public static class DataBean {

        /**
         * May be null when the key is absent, so an empty page and a missing one both need
         * handling.
         */
        private List<H5GamelistBean> h5_gamelist;

        public List<H5GamelistBean> getH5_gamelist() {
            return h5_gamelist;
        }

        /**
         * discount "10.00" means no discount.
         */
        public static class H5GamelistBean {

            /**
             * The game id is text, not a number, so it is compared with equals.
             */
            private String gameid;
            private String gamename;
            private String gameicon;
            private String game_des;
            private String genre_name;
            /**
             * Kept as text; Double.parseDouble("10.00") gives 10.0, the no-discount value, so a
             * numeric check works whatever the trailing zeros.
             */
            private String discount;

            public String getGameid() {
                return gameid;
            }

            public String getGamename() {
                return gamename;
            }

            public String getGameicon() {
                return gameicon;
            }

            public String getGame_des() {
                return game_des;
            }

            public String getGenre_name() {
                return genre_name;
            }

            public String getDiscount() {
                return discount;
            }
        }
    }
}
