package com.quavizo.qqs7.data.h5;

import com.quavizo.qqs7.data.BaseData;

import java.util.List;

/**
 * One page of activity articles (api newslist); an empty page ends the list.
 */
public class ActiveList extends BaseData<List<ActiveList.DataBean>> {

    /**
     * A title starting with "vip" marks a VIP article (ArticleVIPUtils). Cached in Hawk
     * "active_data".
     */
    public static class DataBean {

        private String id;
        private String title;
        private String des;
        private String thumb;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }

        public String getThumb() {
            return thumb;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
