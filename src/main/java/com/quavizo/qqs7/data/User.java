package com.quavizo.qqs7.data;

/**
 * The account kept in Hawk (user_login_key, user_info_key, last_login_key). pwd is kept for the
 * automatic login at start.
 */
public class User {

    private String userName;
    private String pwd;
    private String token;
    private String tgid;
    private boolean login;
    private String mobile;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTgid() {
        return tgid;
    }

    public void setTgid(String tgid) {
        this.tgid = tgid;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Written to the log, so password and token are left out.
     */
    @Override
    public String toString() {
        return "User{" +
                "userName='" + userName + '\'' +
                ", tgid='" + tgid + '\'' +
                ", login=" + login +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
