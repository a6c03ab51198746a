package com.quavizo.qqs7.data.h5;

import com.quavizo.qqs7.data.BaseData;

import java.util.List;

/**
 * H5 games of the home grid (api h5index).
 */
public class H5Index extends BaseData<List<H5Index.DataBean>> {

    /**
     * An instance without gamename is the local "more" tile.
     */
    public static class DataBean {

        private String gameid;
        private String gamename;
        private String gameicon;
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

        public String getDiscount() {
            return discount;
        }
    }
}
