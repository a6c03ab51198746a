/*
 * Serializable holder for one user account record, with every field kept as a String, including
 * counts, times and ids, and read or written only through plain getter and setter pairs. No
 * constructor sets defaults and no setter checks or converts its input. Any field never set stays
 * null. Parsing a time, amount or number out of these strings is left to the caller.
 */
package com.quavizo.qqs7.data.userinfo;

import java.io.Serializable;

public class UserInfoData implements Serializable{

    /**
     * A fixed serialVersionUID keeps already serialized instances readable after compatible
     * changes to the class; changing the value makes older serialized data fail to deserialize
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = -8373279782302890721L;
    private String regtime;
    private String invite_id;
    private String lastloginip;
    private String icon;
    private String mobile;
    private String lastlogintime;
    private String regip;
    /**
     * Held as text like every other field, so any sum or comparison must first parse it, and
     * parsing must allow for null when the value was never set.
     */
    private String total_pay;
    private String uid;
    private String password;
    private String integral;
    private String tgid;
    private String reg_from;
    private String ptb;
    private String status;
    private String username;

    /**
     * Each getter returns the field exactly as last stored, or null if its setter has never run.
     */
    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getInvite_id() {
        return invite_id;
    }

    public void setInvite_id(String invite_id) {
        this.invite_id = invite_id;
    }

    public String getLastloginip() {
        return lastloginip;
    }

    public void setLastloginip(String lastloginip) {
        this.lastloginip = lastloginip;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLastlogintime() {
        return lastlogintime;
    }

    public void setLastlogintime(String lastlogintime) {
        this.lastlogintime = lastlogintime;
    }

    public String getRegip() {
        return regip;
    }

    public void setRegip(String regip) {
        this.regip = regip;
    }

    public String getTotal_pay() {
        return total_pay;
    }

    public void setTotal_pay(String total_pay) {
        this.total_pay = total_pay;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getTgid() {
        return tgid;
    }

    public void setTgid(String tgid) {
        this.tgid = tgid;
    }

    public String getReg_from() {
        return reg_from;
    }

    public void setReg_from(String reg_from) {
        this.reg_from = reg_from;
    }

    public String getPtb() {
        return ptb;
    }

    public void setPtb(String ptb) {
        this.ptb = ptb;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }




    /**
     * Lists all sixteen fields in declaration order, each value wrapped in single quotes; string
     * concatenation turns an unset field into null, so an object with only uid set to 7 prints as
     * UserInfoData{regtime='null', … uid='7', … username='null'}.
     */
    @Override
    public String toString() {
        return "UserInfoData{" +
                "regtime='" + regtime + '\'' +
                ", invite_id='" + invite_id + '\'' +
                ", lastloginip='" + lastloginip + '\'' +
                ", icon='" + icon + '\'' +
                ", mobile='" + mobile + '\'' +
                ", lastlogintime='" + lastlogintime + '\'' +
                ", regip='" + regip + '\'' +
                ", total_pay='" + total_pay + '\'' +
                ", uid='" + uid + '\'' +
                ", password='" + password + '\'' +
                ", integral='" + integral + '\'' +
                ", tgid='" + tgid + '\'' +
                ", reg_from='" + reg_from + '\'' +
                ", ptb='" + ptb + '\'' +
                ", status='" + status + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}
