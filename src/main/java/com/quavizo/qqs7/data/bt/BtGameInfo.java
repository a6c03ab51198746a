/*
 * Carries 86 independent String values in one mutable holder. The no-argument constructor leaves
 * every one of them null. Each setter stores its argument into exactly one field, and each getter
 * hands that same reference back. toString reads every field to build one line of text. No member
 * reads a second field, converts a value or checks it, so calls may come in any order, and a value
 * stays until its own setter runs again.
 */
package com.quavizo.qqs7.data.bt;

public class BtGameInfo {

    /**
     * addtime and every field below is declared String, including andsdownloadcount, apksize,
     * stars and sort. Nothing in this class parses them, so an empty string, null or text such as
     * 12.5 is stored and returned unchanged. Any numeric reading, and any failure on bad text,
     * happens wherever the value is used.
     */
    private String addtime;
    /**
     * andsdownloadcount, andsversion and andsvscode are stored apart from the ios-prefixed fields
     * further down. Setting any of them leaves the ios-prefixed fields as they were, so each side
     * has to be set through its own setters.
     */
    private String andsdownloadcount;
    private String andsversion;
    private String andsvscode;
    /**
     * apkdir and apksize take any text with no format enforced, so 12.5 and 12.5MB are both
     * accepted exactly as given.
     */
    private String apkdir;
    private String apksize;
    /**
     * The five bt_-prefixed fields form a group only by name. No member treats them as a unit, so
     * each needs its own setter call, and toString prints them as five separate entries.
     */
    private String bt_1vipshuzi;
    private String bt_2songyuanbaodanwei;
    private String bt_2songyuanbaoshuzi;
    private String bt_3gengduo;
    private String bt_tequan;
    /**
     * client_type and cps_rate are free text with no fixed set of allowed values, so any
     * comparison against an expected value has to be made by the code that reads them.
     */
    private String client_type;
    private String cps_rate;
    /**
     * The thirteen fl_-prefixed fields run from here to fl_zuigaobili_text. As far as this class
     * goes, fl_zuigaobili and fl_zuigaobili_text are unrelated slots, so updating one does not
     * refresh the other.
     */
    private String fl_fanlishuju;
    private String fl_fanlishuoming;
    private String fl_jiaoseid;
    private String fl_jiaoseidnote;
    private String fl_shangxianfuli;
    private String fl_shenqingtianshu;
    private String fl_xianshi_fanlishuju;
    /**
     * fl_xianshi_jieshuriqi and fl_xianshi_kaishiriqi are plain strings with no parsing and no
     * check between them. Any pair is accepted, including one set and the other left null.
     */
    private String fl_xianshi_jieshuriqi;
    private String fl_xianshi_kaishiriqi;
    private String fl_youxifuli;
    private String fl_zuidijine;
    private String fl_zuigaobili;
    private String fl_zuigaobili_text;
    /**
     * game_download, game_online_time and game_status are stored as text like the rest.
     * game_status carries no enumeration, so any string, an empty one included, is a valid value
     * here.
     */
    private String game_download;
    private String game_online_time;
    private String game_status;
    private String gamecoin;
    private String gamedes;
    private String gamefull;
    private String gameicon;
    /**
     * gameid takes no part in equals or hashCode, which stay those inherited from Object. Two
     * instances with the same gameid are still distinct keys in a HashMap or HashSet unless they
     * are the same object.
     */
    private String gameid;
    private String gamename;
    private String gameshort;
    private String gameurl;
    /**
     * genre, genre2 and genre_name are three separate slots. Setting genre does not fill
     * genre_name, so code that needs both must set each one.
     */
    private String genre;
    private String genre2;
    private String genre_name;
    private String gold;
    /**
     * gwjcjtimg1 to gwjcjtimg6 are six numbered fields rather than an array or list. Code that
     * walks them must name each accessor, and a seventh slot would need a new field, a getter, a
     * setter and a new entry in toString.
     */
    private String gwjcjtimg1;
    private String gwjcjtimg2;
    private String gwjcjtimg3;
    private String gwjcjtimg4;
    private String gwjcjtimg5;
    private String gwjcjtimg6;
    /**
     * gwxcimg1 to gwxcimg3 follow the same numbered pattern with three slots. An unset slot reads
     * back as null, not as an empty string.
     */
    private String gwxcimg1;
    private String gwxcimg2;
    private String gwxcimg3;
    /**
     * The seven hd_-prefixed fields are independent strings. hd_xianshi_kaishiriqi and
     * hd_xianshi_jieshuriqi, like the fl_xianshi pair above, are stored without any check between
     * them.
     */
    private String hd_changgui_biaoti;
    private String hd_changgui_neirong;
    private String hd_riqi;
    private String hd_xianshi_biaoti;
    private String hd_xianshi_jieshuriqi;
    private String hd_xianshi_kaishiriqi;
    private String hd_xianshi_neirong;
    /**
     * The five ios-prefixed fields sit apart from the apk and ands fields above. Nothing copies a
     * value between the two groups, so filling one group leaves the other null.
     */
    private String iosdir;
    private String iosdownloadcount;
    private String iossize;
    private String iossversion;
    private String iosvscode;
    /**
     * The six is_-prefixed fields are Strings, not booleans. This class defines no accepted true
     * or false text, so a test on them has to compare strings, and an unset flag reads back as
     * null rather than false.
     */
    private String is_btgame01;
    private String is_close;
    private String is_hot;
    private String is_index;
    private String is_notbtgame;
    private String is_recommend;
    /**
     * jy_discount and payrate are held as text, so no rounding or range applies here. A value such
     * as 0.85 comes back as exactly the string 0.85.
     */
    private String jy_discount;
    private String packagename;
    private String partnerid;
    private String payrate;
    /**
     * screenshot1 to screenshot3 are a third numbered set of three, independent of the gwxcimg
     * fields. Each is read and written only through its own accessor.
     */
    private String screenshot1;
    private String screenshot2;
    private String screenshot3;
    /**
     * sdkversion and skd_v are two distinct fields with their own accessors. A value set on one is
     * not visible through the other.
     */
    private String sdkversion;
    private String showinghht;
    private String skd_v;
    /**
     * sort is a String, so comparing two instances by it with compareTo is lexical: the text 10
     * orders before 9 unless the reader parses it first.
     */
    private String sort;
    private String stars;
    /**
     * tgghdaichongfirstzhekou and tgghdaichongsecondzhekou have no link between them. Setting the
     * first leaves the second null until its own setter runs.
     */
    private String tgghdaichongfirstzhekou;
    private String tgghdaichongsecondzhekou;
    /**
     * type, v_update, vendor and vid end the declaration order that toString follows. A field
     * added after vid needs its entry appended after the vid entry to keep the printed order in
     * step.
     */
    private String type;
    private String v_update;
    private String vendor;
    private String vid;

    /**
     * This is the only constructor, and it takes no arguments. All 86 fields start as null, so a
     * getter called before its setter returns null, and a fully filled object needs one setter
     * call per field.
     */
    public BtGameInfo() {
    }

    /**
     * Accessor names repeat each field name with its first letter capitalised and underscores
     * kept, as in getIossversion and getSkd_v. Renaming a field therefore means renaming its
     * getter, its setter and its toString label together.
     */
    public String getAddtime() {
        return addtime;
    }

    /**
     * Setters assign the given reference with no null or empty check. Because String is immutable,
     * the stored value cannot change afterwards except through this setter again. Passing null
     * returns the field to its initial state.
     */
    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAndsdownloadcount() {
        return andsdownloadcount;
    }

    public void setAndsdownloadcount(String andsdownloadcount) {
        this.andsdownloadcount = andsdownloadcount;
    }

    public String getAndsversion() {
        return andsversion;
    }

    public void setAndsversion(String andsversion) {
        this.andsversion = andsversion;
    }

    public String getAndsvscode() {
        return andsvscode;
    }

    public void setAndsvscode(String andsvscode) {
        this.andsvscode = andsvscode;
    }

    public String getApkdir() {
        return apkdir;
    }

    public void setApkdir(String apkdir) {
        this.apkdir = apkdir;
    }

    public String getApksize() {
        return apksize;
    }

    public void setApksize(String apksize) {
        this.apksize = apksize;
    }

    public String getBt_1vipshuzi() {
        return bt_1vipshuzi;
    }

    public void setBt_1vipshuzi(String bt_1vipshuzi) {
        this.bt_1vipshuzi = bt_1vipshuzi;
    }

    public String getBt_2songyuanbaodanwei() {
        return bt_2songyuanbaodanwei;
    }

    public void setBt_2songyuanbaodanwei(String bt_2songyuanbaodanwei) {
        this.bt_2songyuanbaodanwei = bt_2songyuanbaodanwei;
    }

    public String getBt_2songyuanbaoshuzi() {
        return bt_2songyuanbaoshuzi;
    }

    public void setBt_2songyuanbaoshuzi(String bt_2songyuanbaoshuzi) {
        this.bt_2songyuanbaoshuzi = bt_2songyuanbaoshuzi;
    }

    public String getBt_3gengduo() {
        return bt_3gengduo;
    }

    public void setBt_3gengduo(String bt_3gengduo) {
        this.bt_3gengduo = bt_3gengduo;
    }

    public String getBt_tequan() {
        return bt_tequan;
    }

    public void setBt_tequan(String bt_tequan) {
        this.bt_tequan = bt_tequan;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getCps_rate() {
        return cps_rate;
    }

    public void setCps_rate(String cps_rate) {
        this.cps_rate = cps_rate;
    }

    public String getFl_fanlishuju() {
        return fl_fanlishuju;
    }

    public void setFl_fanlishuju(String fl_fanlishuju) {
        this.fl_fanlishuju = fl_fanlishuju;
    }

    public String getFl_fanlishuoming() {
        return fl_fanlishuoming;
    }

    public void setFl_fanlishuoming(String fl_fanlishuoming) {
        this.fl_fanlishuoming = fl_fanlishuoming;
    }

    public String getFl_jiaoseid() {
        return fl_jiaoseid;
    }

    public void setFl_jiaoseid(String fl_jiaoseid) {
        this.fl_jiaoseid = fl_jiaoseid;
    }

    public String getFl_jiaoseidnote() {
        return fl_jiaoseidnote;
    }

    public void setFl_jiaoseidnote(String fl_jiaoseidnote) {
        this.fl_jiaoseidnote = fl_jiaoseidnote;
    }

    public String getFl_shangxianfuli() {
        return fl_shangxianfuli;
    }

    public void setFl_shangxianfuli(String fl_shangxianfuli) {
        this.fl_shangxianfuli = fl_shangxianfuli;
    }

    public String getFl_shenqingtianshu() {
        return fl_shenqingtianshu;
    }

    public void setFl_shenqingtianshu(String fl_shenqingtianshu) {
        this.fl_shenqingtianshu = fl_shenqingtianshu;
    }

    public String getFl_xianshi_fanlishuju() {
        return fl_xianshi_fanlishuju;
    }

    public void setFl_xianshi_fanlishuju(String fl_xianshi_fanlishuju) {
        this.fl_xianshi_fanlishuju = fl_xianshi_fanlishuju;
    }

    public String getFl_xianshi_jieshuriqi() {
        return fl_xianshi_jieshuriqi;
    }

    public void setFl_xianshi_jieshuriqi(String fl_xianshi_jieshuriqi) {
        this.fl_xianshi_jieshuriqi = fl_xianshi_jieshuriqi;
    }

    public String getFl_xianshi_kaishiriqi() {
        return fl_xianshi_kaishiriqi;
    }

    public void setFl_xianshi_kaishiriqi(String fl_xianshi_kaishiriqi) {
        this.fl_xianshi_kaishiriqi = fl_xianshi_kaishiriqi;
    }

    public String getFl_youxifuli() {
        return fl_youxifuli;
    }

    public void setFl_youxifuli(String fl_youxifuli) {
        this.fl_youxifuli = fl_youxifuli;
    }

    public String getFl_zuidijine() {
        return fl_zuidijine;
    }

    public void setFl_zuidijine(String fl_zuidijine) {
        this.fl_zuidijine = fl_zuidijine;
    }

    public String getFl_zuigaobili() {
        return fl_zuigaobili;
    }

    public void setFl_zuigaobili(String fl_zuigaobili) {
        this.fl_zuigaobili = fl_zuigaobili;
    }

    public String getFl_zuigaobili_text() {
        return fl_zuigaobili_text;
    }

    public void setFl_zuigaobili_text(String fl_zuigaobili_text) {
        this.fl_zuigaobili_text = fl_zuigaobili_text;
    }

    public String getGame_download() {
        return game_download;
    }

    public void setGame_download(String game_download) {
        this.game_download = game_download;
    }

    public String getGame_online_time() {
        return game_online_time;
    }

    public void setGame_online_time(String game_online_time) {
        this.game_online_time = game_online_time;
    }

    public String getGame_status() {
        return game_status;
    }

    public void setGame_status(String game_status) {
        this.game_status = game_status;
    }

    public String getGamecoin() {
        return gamecoin;
    }

    public void setGamecoin(String gamecoin) {
        this.gamecoin = gamecoin;
    }

    public String getGamedes() {
        return gamedes;
    }

    public void setGamedes(String gamedes) {
        this.gamedes = gamedes;
    }

    public String getGamefull() {
        return gamefull;
    }

    public void setGamefull(String gamefull) {
        this.gamefull = gamefull;
    }

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public String getGameid() {
        return gameid;
    }

    /**
     * Like every setter here it returns void, so calls cannot be chained; each value is set in its
     * own statement.
     */
    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGameshort() {
        return gameshort;
    }

    public void setGameshort(String gameshort) {
        this.gameshort = gameshort;
    }

    public String getGameurl() {
        return gameurl;
    }

    public void setGameurl(String gameurl) {
        this.gameurl = gameurl;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getGenre2() {
        return genre2;
    }

    public void setGenre2(String genre2) {
        this.genre2 = genre2;
    }

    public String getGenre_name() {
        return genre_name;
    }

    public void setGenre_name(String genre_name) {
        this.genre_name = genre_name;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getGwjcjtimg1() {
        return gwjcjtimg1;
    }

    public void setGwjcjtimg1(String gwjcjtimg1) {
        this.gwjcjtimg1 = gwjcjtimg1;
    }

    public String getGwjcjtimg2() {
        return gwjcjtimg2;
    }

    public void setGwjcjtimg2(String gwjcjtimg2) {
        this.gwjcjtimg2 = gwjcjtimg2;
    }

    public String getGwjcjtimg3() {
        return gwjcjtimg3;
    }

    public void setGwjcjtimg3(String gwjcjtimg3) {
        this.gwjcjtimg3 = gwjcjtimg3;
    }

    public String getGwjcjtimg4() {
        return gwjcjtimg4;
    }

    public void setGwjcjtimg4(String gwjcjtimg4) {
        this.gwjcjtimg4 = gwjcjtimg4;
    }

    public String getGwjcjtimg5() {
        return gwjcjtimg5;
    }

    public void setGwjcjtimg5(String gwjcjtimg5) {
        this.gwjcjtimg5 = gwjcjtimg5;
    }

    public String getGwjcjtimg6() {
        return gwjcjtimg6;
    }

    public void setGwjcjtimg6(String gwjcjtimg6) {
        this.gwjcjtimg6 = gwjcjtimg6;
    }

    public String getGwxcimg1() {
        return gwxcimg1;
    }

    public void setGwxcimg1(String gwxcimg1) {
        this.gwxcimg1 = gwxcimg1;
    }

    public String getGwxcimg2() {
        return gwxcimg2;
    }

    public void setGwxcimg2(String gwxcimg2) {
        this.gwxcimg2 = gwxcimg2;
    }

    public String getGwxcimg3() {
        return gwxcimg3;
    }

    public void setGwxcimg3(String gwxcimg3) {
        this.gwxcimg3 = gwxcimg3;
    }

    public String getHd_changgui_biaoti() {
        return hd_changgui_biaoti;
    }

    public void setHd_changgui_biaoti(String hd_changgui_biaoti) {
        this.hd_changgui_biaoti = hd_changgui_biaoti;
    }

    public String getHd_changgui_neirong() {
        return hd_changgui_neirong;
    }

    public void setHd_changgui_neirong(String hd_changgui_neirong) {
        this.hd_changgui_neirong = hd_changgui_neirong;
    }

    public String getHd_riqi() {
        return hd_riqi;
    }

    public void setHd_riqi(String hd_riqi) {
        this.hd_riqi = hd_riqi;
    }

    public String getHd_xianshi_biaoti() {
        return hd_xianshi_biaoti;
    }

    public void setHd_xianshi_biaoti(String hd_xianshi_biaoti) {
        this.hd_xianshi_biaoti = hd_xianshi_biaoti;
    }

    public String getHd_xianshi_jieshuriqi() {
        return hd_xianshi_jieshuriqi;
    }

    public void setHd_xianshi_jieshuriqi(String hd_xianshi_jieshuriqi) {
        this.hd_xianshi_jieshuriqi = hd_xianshi_jieshuriqi;
    }

    public String getHd_xianshi_kaishiriqi() {
        return hd_xianshi_kaishiriqi;
    }

    public void setHd_xianshi_kaishiriqi(String hd_xianshi_kaishiriqi) {
        this.hd_xianshi_kaishiriqi = hd_xianshi_kaishiriqi;
    }

    public String getHd_xianshi_neirong() {
        return hd_xianshi_neirong;
    }

    public void setHd_xianshi_neirong(String hd_xianshi_neirong) {
        this.hd_xianshi_neirong = hd_xianshi_neirong;
    }

    public String getIosdir() {
        return iosdir;
    }

    public void setIosdir(String iosdir) {
        this.iosdir = iosdir;
    }

    public String getIosdownloadcount() {
        return iosdownloadcount;
    }

    public void setIosdownloadcount(String iosdownloadcount) {
        this.iosdownloadcount = iosdownloadcount;
    }

    public String getIossize() {
        return iossize;
    }

    public void setIossize(String iossize) {
        this.iossize = iossize;
    }

    public String getIossversion() {
        return iossversion;
    }

    public void setIossversion(String iossversion) {
        this.iossversion = iossversion;
    }

    public String getIosvscode() {
        return iosvscode;
    }

    public void setIosvscode(String iosvscode) {
        this.iosvscode = iosvscode;
    }

    /**
     * Returns the raw text. Boolean.parseBoolean on it yields true only for the text true, in any
     * letter case, so a value of 1 would read as false.
     */
    public String getIs_btgame01() {
        return is_btgame01;
    }

    public void setIs_btgame01(String is_btgame01) {
        this.is_btgame01 = is_btgame01;
    }

    public String getIs_close() {
        return is_close;
    }

    public void setIs_close(String is_close) {
        this.is_close = is_close;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getIs_index() {
        return is_index;
    }

    public void setIs_index(String is_index) {
        this.is_index = is_index;
    }

    public String getIs_notbtgame() {
        return is_notbtgame;
    }

    public void setIs_notbtgame(String is_notbtgame) {
        this.is_notbtgame = is_notbtgame;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getJy_discount() {
        return jy_discount;
    }

    public void setJy_discount(String jy_discount) {
        this.jy_discount = jy_discount;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPayrate() {
        return payrate;
    }

    public void setPayrate(String payrate) {
        this.payrate = payrate;
    }

    public String getScreenshot1() {
        return screenshot1;
    }

    public void setScreenshot1(String screenshot1) {
        this.screenshot1 = screenshot1;
    }

    public String getScreenshot2() {
        return screenshot2;
    }

    public void setScreenshot2(String screenshot2) {
        this.screenshot2 = screenshot2;
    }

    public String getScreenshot3() {
        return screenshot3;
    }

    public void setScreenshot3(String screenshot3) {
        this.screenshot3 = screenshot3;
    }

    public String getSdkversion() {
        return sdkversion;
    }

    public void setSdkversion(String sdkversion) {
        this.sdkversion = sdkversion;
    }

    public String getShowinghht() {
        return showinghht;
    }

    public void setShowinghht(String showinghht) {
        this.showinghht = showinghht;
    }

    public String getSkd_v() {
        return skd_v;
    }

    public void setSkd_v(String skd_v) {
        this.skd_v = skd_v;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public String getTgghdaichongfirstzhekou() {
        return tgghdaichongfirstzhekou;
    }

    public void setTgghdaichongfirstzhekou(String tgghdaichongfirstzhekou) {
        this.tgghdaichongfirstzhekou = tgghdaichongfirstzhekou;
    }

    public String getTgghdaichongsecondzhekou() {
        return tgghdaichongsecondzhekou;
    }

    public void setTgghdaichongsecondzhekou(String tgghdaichongsecondzhekou) {
        this.tgghdaichongsecondzhekou = tgghdaichongsecondzhekou;
    }

    /**
     * type is an ordinary String field and getType just returns it. It is unrelated to getClass
     * and says nothing about the Java type of the object.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getV_update() {
        return v_update;
    }

    public void setV_update(String v_update) {
        this.v_update = v_update;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getVid() {
        return vid;
    }

    /**
     * Like the others, this setter touches only its own field, so changing one value never needs
     * the object to be rebuilt.
     */
    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * Builds one line that starts with BtGameInfo{ and ends with }, listing every field in
     * declaration order as name='value' separated by a comma and a space. Java string
     * concatenation renders a null field as the text null. With only gameid set to 12, the output
     * contains gameid='12' and every other entry shows 'null', the same as a field holding the
     * text null.
     */
    @Override
    public String toString() {
        // Quote characters inside a value are copied as they are, so a value containing a single
        // quote makes its entry's boundaries unclear. Every one of the 86 values is written, so
        // logging an instance prints all of them on one line.
        return "BtGameInfo{" +
                "addtime='" + addtime + '\'' +
                ", andsdownloadcount='" + andsdownloadcount + '\'' +
                ", andsversion='" + andsversion + '\'' +
                ", andsvscode='" + andsvscode + '\'' +
                ", apkdir='" + apkdir + '\'' +
                ", apksize='" + apksize + '\'' +
                ", bt_1vipshuzi='" + bt_1vipshuzi + '\'' +
                ", bt_2songyuanbaodanwei='" + bt_2songyuanbaodanwei + '\'' +
                ", bt_2songyuanbaoshuzi='" + bt_2songyuanbaoshuzi + '\'' +
                ", bt_3gengduo='" + bt_3gengduo + '\'' +
                ", bt_tequan='" + bt_tequan + '\'' +
                ", client_type='" + client_type + '\'' +
                ", cps_rate='" + cps_rate + '\'' +
                ", fl_fanlishuju='" + fl_fanlishuju + '\'' +
                ", fl_fanlishuoming='" + fl_fanlishuoming + '\'' +
                ", fl_jiaoseid='" + fl_jiaoseid + '\'' +
                ", fl_jiaoseidnote='" + fl_jiaoseidnote + '\'' +
                ", fl_shangxianfuli='" + fl_shangxianfuli + '\'' +
                ", fl_shenqingtianshu='" + fl_shenqingtianshu + '\'' +
                ", fl_xianshi_fanlishuju='" + fl_xianshi_fanlishuju + '\'' +
                ", fl_xianshi_jieshuriqi='" + fl_xianshi_jieshuriqi + '\'' +
                ", fl_xianshi_kaishiriqi='" + fl_xianshi_kaishiriqi + '\'' +
                ", fl_youxifuli='" + fl_youxifuli + '\'' +
                ", fl_zuidijine='" + fl_zuidijine + '\'' +
                ", fl_zuigaobili='" + fl_zuigaobili + '\'' +
                ", fl_zuigaobili_text='" + fl_zuigaobili_text + '\'' +
                ", game_download='" + game_download + '\'' +
                ", game_online_time='" + game_online_time + '\'' +
                ", game_status='" + game_status + '\'' +
                ", gamecoin='" + gamecoin + '\'' +
                ", gamedes='" + gamedes + '\'' +
                ", gamefull='" + gamefull + '\'' +
                ", gameicon='" + gameicon + '\'' +
                ", gameid='" + gameid + '\'' +
                ", gamename='" + gamename + '\'' +
                ", gameshort='" + gameshort + '\'' +
                ", gameurl='" + gameurl + '\'' +
                ", genre='" + genre + '\'' +
                ", genre2='" + genre2 + '\'' +
                ", genre_name='" + genre_name + '\'' +
                ", gold='" + gold + '\'' +
                ", gwjcjtimg1='" + gwjcjtimg1 + '\'' +
                ", gwjcjtimg2='" + gwjcjtimg2 + '\'' +
                ", gwjcjtimg3='" + gwjcjtimg3 + '\'' +
                ", gwjcjtimg4='" + gwjcjtimg4 + '\'' +
                ", gwjcjtimg5='" + gwjcjtimg5 + '\'' +
                ", gwjcjtimg6='" + gwjcjtimg6 + '\'' +
                ", gwxcimg1='" + gwxcimg1 + '\'' +
                ", gwxcimg2='" + gwxcimg2 + '\'' +
                ", gwxcimg3='" + gwxcimg3 + '\'' +
                ", hd_changgui_biaoti='" + hd_changgui_biaoti + '\'' +
                ", hd_changgui_neirong='" + hd_changgui_neirong + '\'' +
                ", hd_riqi='" + hd_riqi + '\'' +
                ", hd_xianshi_biaoti='" + hd_xianshi_biaoti + '\'' +
                ", hd_xianshi_jieshuriqi='" + hd_xianshi_jieshuriqi + '\'' +
                ", hd_xianshi_kaishiriqi='" + hd_xianshi_kaishiriqi + '\'' +
                ", hd_xianshi_neirong='" + hd_xianshi_neirong + '\'' +
                ", iosdir='" + iosdir + '\'' +
                ", iosdownloadcount='" + iosdownloadcount + '\'' +
                ", iossize='" + iossize + '\'' +
                ", iossversion='" + iossversion + '\'' +
                ", iosvscode='" + iosvscode + '\'' +
                ", is_btgame01='" + is_btgame01 + '\'' +
                ", is_close='" + is_close + '\'' +
                ", is_hot='" + is_hot + '\'' +
                ", is_index='" + is_index + '\'' +
                ", is_notbtgame='" + is_notbtgame + '\'' +
                ", is_recommend='" + is_recommend + '\'' +
                ", jy_discount='" + jy_discount + '\'' +
                ", packagename='" + packagename + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", payrate='" + payrate + '\'' +
                ", screenshot1='" + screenshot1 + '\'' +
                ", screenshot2='" + screenshot2 + '\'' +
                ", screenshot3='" + screenshot3 + '\'' +
                ", sdkversion='" + sdkversion + '\'' +
                ", showinghht='" + showinghht + '\'' +
                ", skd_v='" + skd_v + '\'' +
                ", sort='" + sort + '\'' +
                ", stars='" + stars + '\'' +
                ", tgghdaichongfirstzhekou='" + tgghdaichongfirstzhekou + '\'' +
                ", tgghdaichongsecondzhekou='" + tgghdaichongsecondzhekou + '\'' +
                ", type='" + type + '\'' +
                ", v_update='" + v_update + '\'' +
                ", vendor='" + vendor + '\'' +
                ", vid='" + vid + '\'' +
                '}';
    }
}
