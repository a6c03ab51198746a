/*
 * Wraps the reply to a BT gift claim, whose data holds the claimed cd-key. data can be null even
 * when state is "ok".
 */
package com.quavizo.qqs7.data.bt;

import com.quavizo.qqs7.data.BaseData;

/**
 * Claimed BT gift (api getCardstr_bt).
 */
public class BtCardStrBean extends BaseData<BtCardStrBean.DataBean> {

    /**
     * The inner object of the reply, which holds the claimed cd-key.
     */
    public static class DataBean {

        /**
         * The cd-key.
         */
        private String card;

        public String getCard() {
            return card;
        }

        /**
         * Used for logging.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "card='" + card + '\'' +
                    '}';
        }
    }
}
