/*
 * Holds a game's basic detail info as fourteen String properties: ids, icon, size, description,
 * genre text, three picture slots, rebate rate, a coupon marker and a package name. It is
 * Serializable with a fixed version id. Values are stored exactly as given with no parsing, so
 * each stays null until its setter runs. toString leaves out has_coupon and plat_packagename,
 * which the block comment above also omits.
 */
package com.quavizo.qqs7.data.page_game_detail;

import java.io.Serializable;

public class GameInfoDataGameinfo implements Serializable{

	/**
	 * 游戏基本信息
	 * */

	private static final long serialVersionUID = 1682464341231239173L;

	/*
       gameid                                                           String
       plat_gameid                                                      String
       pic1                                                             String
       f_size                       游戏尺寸                             "游戏大小单位M"             100.0M
       plat_gameicon                游戏图标                             "游戏图标"
       description                  介绍                                 简单对适配网站的描述          大家好，我不懂
       plat_id                   游戏ID    "游戏自定义ID"              125
       genre_name                游戏标签                                                    标签（休闲 卡牌 冒险 武侠）
       pic2                                                             String
       plat_gamename                游戏名称                             "多类型"                    梦想世界2
       pic3                                                             String
       rebate_rate                  游戏折扣                             "折扣比例"                  0
	 * */

	private String gameid;
	private String plat_gameid;
	/**
	 * Pictures are three fixed properties rather than a list, so code that shows them must read
	 * pic1, pic2 and pic3 separately and skip any that are null or empty.
	 */
	private String pic1;
	/**
	 * f_size is text like the documented "100.0M", so numeric use needs the unit removed first;
	 * for example, stripping the trailing M from "100.0M" leaves 100.0.
	 */
	private String f_size;
	private String plat_gameicon;
	private String description;
	private String plat_id;
	/**
	 * genre_name is one string, and the documented example shows several tags in it; splitting
	 * them is left to callers.
	 */
	private String genre_name;
	private String pic2;
	private String plat_gamename;
	private String pic3;
	private String rebate_rate;
	/**
	 * has_coupon follows the same string convention as the other fields and nothing converts it to
	 * a boolean here, so callers decide which text means yes.
	 */
	private String has_coupon;
	private String plat_packagename;

	public String getPlat_packagename() {
		return plat_packagename;
	}

	public void setPlat_packagename(String plat_packagename) {
		this.plat_packagename = plat_packagename;
	}

	public String getHas_coupon() {
		return has_coupon;
	}

	public void setHas_coupon(String has_coupon) {
		this.has_coupon = has_coupon;
	}

	public String getGameid() {
		return gameid;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public String getPlat_gameid() {
		return plat_gameid;
	}
	public void setPlat_gameid(String plat_gameid) {
		this.plat_gameid = plat_gameid;
	}
	public String getPic1() {
		return pic1;
	}
	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}
	public String getF_size() {
		return f_size;
	}
	public void setF_size(String f_size) {
		this.f_size = f_size;
	}
	public String getPlat_gameicon() {
		return plat_gameicon;
	}
	public void setPlat_gameicon(String plat_gameicon) {
		this.plat_gameicon = plat_gameicon;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getPlat_id() {
		return plat_id;
	}
	public void setPlat_id(String plat_id) {
		this.plat_id = plat_id;
	}
	public String getGenre_name() {
		return genre_name;
	}
	public void setGenre_name(String genre_name) {
		this.genre_name = genre_name;
	}
	public String getPic2() {
		return pic2;
	}
	public void setPic2(String pic2) {
		this.pic2 = pic2;
	}
	public String getPlat_gamename() {
		return plat_gamename;
	}
	public void setPlat_gamename(String plat_gamename) {
		this.plat_gamename = plat_gamename;
	}
	public String getPic3() {
		return pic3;
	}
	public void setPic3(String pic3) {
		this.pic3 = pic3;
	}
	public String getRebate_rate() {
		return rebate_rate;
	}
	public void setRebate_rate(String rebate_rate) {
		this.rebate_rate = rebate_rate;
	}

	/**
	 * As a result, a log line cannot show whether a coupon marker or a package name was set.
	 */
	@Override
	public String toString() {
		return "GameInfoDataGameinfo{" +
				"gameid='" + gameid + '\'' +
				", plat_gameid='" + plat_gameid + '\'' +
				", pic1='" + pic1 + '\'' +
				", f_size='" + f_size + '\'' +
				", plat_gameicon='" + plat_gameicon + '\'' +
				", description='" + description + '\'' +
				", plat_id='" + plat_id + '\'' +
				", genre_name='" + genre_name + '\'' +
				", pic2='" + pic2 + '\'' +
				", plat_gamename='" + plat_gamename + '\'' +
				", pic3='" + pic3 + '\'' +
				", rebate_rate='" + rebate_rate + '\'' +
				'}';
	}
}
