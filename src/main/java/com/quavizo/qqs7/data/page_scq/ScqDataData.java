/*
 * Holds one coupon from the list that ScqData carries as its data; every field is a string exposed
 * only through a getter, so the object cannot be changed once built.
 */
package com.quavizo.qqs7.data.page_scq;

/**
 * One coupon. begintime and endtime are Unix seconds; an empty plat_account means not yet bound.
 */
public class ScqDataData {

    private String coupon_id;
    private String money;
    private String plat_gamename;
    private String title;
    /**
     * Times are kept as text, so callers must parse the Unix seconds before comparing or
     * formatting them.
     */
    private String begintime;
    private String endtime;
    private String plat_account;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getMoney() {
        return money;
    }

    public String getPlat_gamename() {
        return plat_gamename;
    }

    public String getTitle() {
        return title;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getPlat_account() {
        return plat_account;
    }
}
