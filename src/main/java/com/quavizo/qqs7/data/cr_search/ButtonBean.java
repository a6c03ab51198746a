/*
 * Holds the panel buttons from the lookup tool as a read-only list. The fields match
 * CrBtnEntity.ListBean, but unlike that class these are not Serializable.
 */
package com.quavizo.qqs7.data.cr_search;

import java.util.List;

/**
 * Panel buttons from the lookup tool's button_list.
 */
public class ButtonBean {

    /**
     * May be null when the reply has no list.
     */
    private List<ButtonData> list;

    public List<ButtonData> getList() {
        return list;
    }

    /**
     * Not Serializable, so it cannot be put into a Bundle as it is; its values must first be
     * copied into a CrBtnEntity.ListBean.
     */
    public static class ButtonData {

        private String name;
        private String url;
        private String status;
        /**
         * Both id and sort are text, so sorting by sort as a string would put "10" before "9".
         */
        private String id;
        private String sort;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getStatus() {
            return status;
        }

        public String getId() {
            return id;
        }

        public String getSort() {
            return sort;
        }
    }
}
