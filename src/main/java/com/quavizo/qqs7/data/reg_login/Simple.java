package com.quavizo.qqs7.data.reg_login;

import com.quavizo.qqs7.data.BaseData;

/**
 * Login and register reply (data: the account and its token); change_pwd answers it with a null
 * data.
 */
public class Simple extends BaseData<Simple.DataBean> {

    public static class DataBean {

        private String username;
        private String token;
        private String tgid;

        public String getUsername() {
            return username;
        }

        public String getToken() {
            return token;
        }

        public String getTgid() {
            return tgid;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "username='" + username + '\'' +
                    ", tgid='" + tgid + '\'' +
                    '}';
        }
    }
}
