/*
 * Lists, for a game account, the recharge days that can be claimed. data wraps a list of days,
 * each with a numeric yyyymmdd date and a total kept as text.
 */
package com.quavizo.qqs7.data.bt;

import com.quavizo.qqs7.data.BaseData;

import java.util.List;

/**
 * Recharge days that can be claimed for a game account (api reward_gamelist).
 */
public class BtRecordTimes extends BaseData<BtRecordTimes.DataBean> {

    public static class DataBean {

        /**
         * May be null when the reply leaves out the days key.
         */
        private List<DaysBean> days;

        public List<DaysBean> getDays() {
            return days;
        }

        /**
         * Prints the list through each DaysBean's toString.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "days=" + days +
                    '}';
        }

        public static class DaysBean {

            /**
             * yyyymmdd as a number, e.g. 20180612.
             */
            private int day;
            /**
             * Kept as text; callers must parse it before doing arithmetic.
             */
            private String total;

            public int getDay() {
                // For 20180612, day / 10000 gives 2018, day / 100 % 100 gives 6, and day % 100
                // gives 12.
                return day;
            }

            public String getTotal() {
                return total;
            }

            @Override
            public String toString() {
                return "DaysBean{" +
                        "day=" + day +
                        ", total='" + total + '\'' +
                        '}';
            }
        }
    }
}
