package com.quavizo.qqs7.data.h5;

import com.quavizo.qqs7.data.BaseData;

/**
 * One activity article (api newsview).
 */
public class ActiveBean extends BaseData<ActiveBean.DataBean> {

    /**
     * gameid is null, empty or "0" when no game is linked; content is HTML.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String gameid;
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getGameid() {
            return gameid;
        }

        public String getContent() {
            return content;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", gameid='" + gameid + '\'' +
                    '}';
        }
    }
}
