/*
 * Carries one game entry for the newgame listings as sixteen String properties: size, ids, icon,
 * names, rebate rate, star rating, two descriptions and six yes/no flags. Every value, numeric or
 * boolean, is kept as text, and the class does no parsing, defaulting or checking. Unlike the
 * page_game list entry, it does not implement Serializable and its flags start as null rather than
 * "0", so code that handles both types along one path must allow for both cases.
 */
package com.quavizo.qqs7.data.newgame;

/**
 * No equals or hashCode is declared, so two beans with identical field values compare unequal and
 * act as distinct keys in a HashSet or HashMap.
 */
public class GameBean {

    /*
       f_size	                游戏大小	"游戏大小单位M"	100.0M
       gameid	                游戏ID	"游戏ID"	001
       name	                    礼包名称	"多类型"	史上最强xxxx礼包
       plat_gameicon	        游戏图标	"游戏图标"
       plat_gamename	        游戏名称	"多类型"	梦想世界2
       plat_packagename	        游戏包名	"多类型"	3411521
       rebate_rate	            充值折扣	"折扣比例"	0
       stars	                游戏星级	"游戏自定义星级"	5
       desciption2	            游戏描述2	"多类型"	简单仿写的吧
       description	            游戏描述	"游戏详情"	简单仿写的吧
       is_bt	                是否是bt	"1为bt版"	1
       is_first	                是否是首发	"1为首发"	1
       is_off	                是否是官方版	"1为官方版"	0
       is_rebate	            是否支持充值返利	"1为支持充值返利"	1
       is_recommend	            是否是推荐(无)	"1为推荐游戏"	0
       is_speed	                是否是急速版	"1为急速版"	0
    */

    private String f_size;
    /**
     * Identifiers stay strings, so leading zeros survive; the documented example 001 would become
     * 1 if parsed as an int and printed back.
     */
    private String gameid;
    private String name;
    private String plat_gameicon;
    private String plat_gamename;
    private String plat_packagename;
    private String rebate_rate;
    /**
     * Stars and rebate_rate are text, so sorting on the raw strings is lexicographic and "10"
     * sorts before "9"; parse them first, guarding against null and non-numeric text.
     */
    private String stars;
    /**
     * The property desciption2 keeps this spelling in its field, getter and setter, so any code
     * that refers to it must call getDesciption2 or setDesciption2 exactly.
     */
    private String desciption2;
    private String description;
    /**
     * Each is_ flag is a string; test it with "1".equals(getIs_bt()), which stays false for null,
     * rather than getIs_bt().equals("1"), which throws NullPointerException while the field is
     * unset.
     */
    private String is_bt;
    private String is_first;
    private String is_off;
    private String is_rebate;
    private String is_recommend;
    private String is_speed;

    public String getDesciption2() {
        return desciption2;
    }

    public void setDesciption2(String desciption2) {
        this.desciption2 = desciption2;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIs_bt() {
        return is_bt;
    }

    public void setIs_bt(String is_bt) {
        this.is_bt = is_bt;
    }

    public String getIs_first() {
        return is_first;
    }

    public void setIs_first(String is_first) {
        this.is_first = is_first;
    }

    public String getIs_off() {
        return is_off;
    }

    public void setIs_off(String is_off) {
        this.is_off = is_off;
    }

    public String getIs_rebate() {
        return is_rebate;
    }

    public void setIs_rebate(String is_rebate) {
        this.is_rebate = is_rebate;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getIs_speed() {
        return is_speed;
    }

    public void setIs_speed(String is_speed) {
        this.is_speed = is_speed;
    }

    public String getF_size() {
        return f_size;
    }

    public void setF_size(String f_size) {
        this.f_size = f_size;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlat_gameicon() {
        return plat_gameicon;
    }

    public void setPlat_gameicon(String plat_gameicon) {
        this.plat_gameicon = plat_gameicon;
    }

    public String getPlat_gamename() {
        return plat_gamename;
    }

    public void setPlat_gamename(String plat_gamename) {
        this.plat_gamename = plat_gamename;
    }

    public String getPlat_packagename() {
        return plat_packagename;
    }

    public void setPlat_packagename(String plat_packagename) {
        this.plat_packagename = plat_packagename;
    }

    public String getRebate_rate() {
        return rebate_rate;
    }

    public void setRebate_rate(String rebate_rate) {
        this.rebate_rate = rebate_rate;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    /**
     * Lists all sixteen fields, each quoted, with unset ones shown as 'null'.
     */
    @Override
    public String toString() {
        return "GameBean{" +
                "f_size='" + f_size + '\'' +
                ", gameid='" + gameid + '\'' +
                ", name='" + name + '\'' +
                ", plat_gameicon='" + plat_gameicon + '\'' +
                ", plat_gamename='" + plat_gamename + '\'' +
                ", plat_packagename='" + plat_packagename + '\'' +
                ", rebate_rate='" + rebate_rate + '\'' +
                ", stars='" + stars + '\'' +
                ", desciption2='" + desciption2 + '\'' +
                ", description='" + description + '\'' +
                ", is_bt='" + is_bt + '\'' +
                ", is_first='" + is_first + '\'' +
                ", is_off='" + is_off + '\'' +
                ", is_rebate='" + is_rebate + '\'' +
                ", is_recommend='" + is_recommend + '\'' +
                ", is_speed='" + is_speed + '\'' +
                '}';
    }
}
