/*
 * Holds the H5 server openings, split into today's list and tomorrow's list. Each list holds
 * H5ServerBean entries.
 */
package com.quavizo.qqs7.data.h5;

import com.quavizo.qqs7.data.BaseData;

import java.util.List;

/**
 * H5 server openings of today and tomorrow (api serverlist on the h5 host).
 */
public class H5ServerList extends BaseData<H5ServerList.DataBean> {

    public static class DataBean {

        private List<H5ServerBean> today_server;
        /**
         * Either list may be null when its key is missing from the reply, so each needs its own
         * null check.
         */
        private List<H5ServerBean> tommorow_server;

        public List<H5ServerBean> getToday_server() {
            return today_server;
        }

        public List<H5ServerBean> getTommorow_server() {
            return tommorow_server;
        }

        /**
         * Prints both lists, for logging.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "today_server=" + today_server +
                    ", tommorow_server=" + tommorow_server +
                    '}';
        }
    }
}
