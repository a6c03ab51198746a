package com.quavizo.qqs7.data.bt;

import com.quavizo.qqs7.data.BaseData;

/**
 * One BT news article (api newsinfo_bt).
 */
public class BtNewsBean extends BaseData<BtNewsBean.DataBean> {

    public static class DataBean {

        /**
         * HTML.
         */
        private String content;

        public String getContent() {
            return content;
        }
    }
}
