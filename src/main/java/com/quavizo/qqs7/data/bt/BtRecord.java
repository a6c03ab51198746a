/*
 * Lists the user's reward requests. Each entry records the game, the game account, the server, the
 * role, a total and a pay day, all as text.
 */
package com.quavizo.qqs7.data.bt;

import com.quavizo.qqs7.data.BaseData;

import java.util.List;

/**
 * Reward requests of the user (api reward_list).
 */
public class BtRecord extends BaseData<List<BtRecord.DataBean>> {

    /**
     * Also handed over through Hawk ("btrecoardbeankey") to the detail page.
     */
    public static class DataBean {

        private String gamename;
        private String account;
        private String servername;
        /**
         * The underscore in role_id matches the key in the reply, so the name must stay as it is
         * for parsing.
         */
        private String role_id;
        private String rolename;
        /**
         * Both total and payday are text, unlike BtRecordTimes.DaysBean.day, which is an int, so
         * any comparison between the two needs a conversion.
         */
        private String total;
        private String payday;

        public String getGamename() {
            return gamename;
        }

        public String getAccount() {
            return account;
        }

        public String getServername() {
            return servername;
        }

        public String getRole_id() {
            return role_id;
        }

        public String getRolename() {
            return rolename;
        }

        public String getTotal() {
            return total;
        }

        public String getPayday() {
            return payday;
        }
    }
}
