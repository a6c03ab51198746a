/*
 * Describes one game in the page_game list with thirteen String properties and can be written by
 * Java serialization. The four flag fields are initialised to "0", so a fresh object reports every
 * flag off without any setter call, while the other nine fields start null.
 */
package com.quavizo.qqs7.data.page_game;

import java.io.Serializable;

public class GameDataGame_list implements Serializable{

	/**
	 * 页游数据
	 */

	private static final long serialVersionUID = 887541201756819135L;

	/**
	 * No field is checked on set, and sizes, rates and ids remain raw text; for example, a
	 * rebate_rate of "0" must go through Integer.parseInt before any arithmetic.
	 */
	private String gameid;
	private String plat_gameicon;
	private String f_size;
	private String name;
	private String plat_gamename;
	private String rebate_rate;
	private String plat_packagename;
	private String description;
	private String desciption2;

	/**
	 * These initialisers run only at construction; passing null to a setter replaces the default,
	 * so a getter can still return null later.
	 */
	private String is_first = "0";// 是否是首发 0 否 1 是
	private String is_speed = "0";// 是否急速 0 否 1 是
	private String is_recommend = "0";// 是否推荐 0 否 1 是
	private String is_bt = "0";// 是否bt 0 否 1 是

	public String getDesciption2() {
		return desciption2;
	}

	public void setDesciption2(String desciption2) {
		this.desciption2 = desciption2;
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

	public String getIs_speed() {
		return is_speed;
	}

	public void setIs_speed(String is_speed) {
		this.is_speed = is_speed;
	}

	public String getIs_recommend() {
		return is_recommend;
	}

	public void setIs_recommend(String is_recommend) {
		this.is_recommend = is_recommend;
	}

	public String getPlat_packagename() {
		return plat_packagename;
	}

	public void setPlat_packagename(String plat_packagename) {
		this.plat_packagename = plat_packagename;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getPlat_gameicon() {
		return plat_gameicon;
	}

	public void setPlat_gameicon(String plat_gameicon) {
		this.plat_gameicon = plat_gameicon;
	}

	public String getF_size() {
		return f_size;
	}

	public void setF_size(String f_size) {
		this.f_size = f_size;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPlat_gamename() {
		return plat_gamename;
	}

	public void setPlat_gamename(String plat_gamename) {
		this.plat_gamename = plat_gamename;
	}

	public String getRebate_rate() {
		return rebate_rate;
	}

	public void setRebate_rate(String rebate_rate) {
		this.rebate_rate = rebate_rate;
	}

	/**
	 * Only six fields appear: plat_packagename, both descriptions and all four flags are left out,
	 * so two objects that differ only in those print the same.
	 */
	@Override
	public String toString() {
		return "GameDataGame_list{" +
				"gameid='" + gameid + '\'' +
				", plat_gameicon='" + plat_gameicon + '\'' +
				", f_size='" + f_size + '\'' +
				", name='" + name + '\'' +
				", plat_gamename='" + plat_gamename + '\'' +
				", rebate_rate='" + rebate_rate + '\'' +
				'}';
	}
}
