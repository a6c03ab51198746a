package com.quavizo.qqs7.data;

import java.util.List;

/**
 * Banner pictures (api h5lunbo).
 */
public class H5Lunbo extends BaseData<List<H5Lunbo.DataBean>> {

    /**
     * title carries the game id the picture opens.
     */
    public static class DataBean {

        private String pic;
        private String title;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }
    }
}
