/*
 * Holds one page of panel buttons as a Serializable list, so the whole page can go into a Bundle
 * and be rebuilt on the other side. Each button carries a name, a url, a status, an id and a sort
 * value, all kept as text. Only name, url and status can be read back; id and sort appear only in
 * toString.
 */
package com.quavizo.qqs7.data;

import java.io.Serializable;
import java.util.List;

/**
 * One page of panel buttons, handed to CrBtnFragment through a Bundle.
 */
public class CrBtnEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps pages written into a Bundle readable as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Stays null until setList is called; callers should check for null before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One button: status "0" is a normal button; a click opens url.
     */
    public static class ListBean implements Serializable {

        /**
         * ListBean has its own UID because it is serialised along with the list.
         */
        private static final long serialVersionUID = 1L;
        private String name;
        private String url;
        /**
         * Kept as text, so it must be compared as a string, e.g. "0".equals(status), not as a
         * number.
         */
        private String status;
        /**
         * id and sort have setters but no getters, so nothing outside toString reads them.
         */
        private String id;
        private String sort;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        @Override
        public String toString() {
            return "ListBean{" +
                    "name='" + name + '\'' +
                    ", url='" + url + '\'' +
                    ", status='" + status + '\'' +
                    ", id='" + id + '\'' +
                    ", sort='" + sort + '\'' +
                    '}';
        }
    }
}
