/*
 * Holds one gift package for a game as thirteen String properties and can be stored through Java
 * serialization: game and platform ids, icon and names, content, usage text, price, client type
 * and two counters. No setter checks or converts its input, so every number, price or id is kept
 * as the text it was given, and each field is null until set. toString prints all thirteen.
 */
package com.quavizo.qqs7.data.page_game_detail;

import java.io.Serializable;

public class GameInfoDataCardlist implements Serializable{



	/**
	 * 游戏礼包数据
	 * */

	private static final long serialVersionUID = 5916785002496411603L;

	/*
	   plat_gameid                                                                                     String
       cardcontent                                                                                     String
       cardcountget                                                                                    String
       cardprice                    礼包价格                                            "价格单位元"               1.00元
       cardusage                    礼包用法                                            "礼包使用说明"             xxxxxxxxxxx
       client_type                  游戏类型                                            "单机还是网游"             网游
       plat_gameicon                游戏图标                                            "游戏图标"
       cardname                礼包名称                                            "多类型"                   5星
       cardid                       礼包ID                                            "礼包ID"                   1
       plat_cardid                  礼包ID                                            "礼包ID"                   1
       plat_id                   礼包    "多类型"  130013114
       plat_gamename                游戏名称                                            "多类型"                   梦想世界2
	 */

	private String plat_gameid;
	private String cardcontent;
	/**
	 * cardcountget and cardcountall are both strings, so arithmetic or ordering between them needs
	 * parsing first, e.g. Integer.parseInt("100") - Integer.parseInt("37") gives 63, whereas
	 * comparing the raw strings ranks "100" below "37".
	 */
	private String cardcountget;
	/**
	 * The documented example carries a currency suffix; if stored values keep it,
	 * Double.parseDouble on the raw text throws NumberFormatException, so strip the non-numeric
	 * characters before converting.
	 */
	private String cardprice;
	private String cardusage;
	private String client_type;
	private String plat_gameicon;
	private String cardname;
	/**
	 * cardid and plat_cardid are independent fields; the documented sample gives both the value 1,
	 * but nothing here keeps them in step.
	 */
	private String cardid;
	private String plat_cardid;
	private String plat_id;
	private String plat_gamename;
	/**
	 * cardcountall is the one property absent from the block comment above, yet it is serialized
	 * and printed like the others.
	 */
	private String cardcountall;

	public String getPlat_gameid() {
		return plat_gameid;
	}

	public void setPlat_gameid(String plat_gameid) {
		this.plat_gameid = plat_gameid;
	}

	public String getCardcontent() {
		return cardcontent;
	}

	public void setCardcontent(String cardcontent) {
		this.cardcontent = cardcontent;
	}

	public String getCardcountget() {
		return cardcountget;
	}

	public void setCardcountget(String cardcountget) {
		this.cardcountget = cardcountget;
	}

	public String getCardprice() {
		return cardprice;
	}

	public void setCardprice(String cardprice) {
		this.cardprice = cardprice;
	}

	public String getCardusage() {
		return cardusage;
	}

	public void setCardusage(String cardusage) {
		this.cardusage = cardusage;
	}

	public String getClient_type() {
		return client_type;
	}

	public void setClient_type(String client_type) {
		this.client_type = client_type;
	}

	public String getPlat_gameicon() {
		return plat_gameicon;
	}

	public void setPlat_gameicon(String plat_gameicon) {
		this.plat_gameicon = plat_gameicon;
	}

	public String getCardname() {
		return cardname;
	}

	public void setCardname(String cardname) {
		this.cardname = cardname;
	}

	public String getCardid() {
		return cardid;
	}

	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

	public String getPlat_cardid() {
		return plat_cardid;
	}

	public void setPlat_cardid(String plat_cardid) {
		this.plat_cardid = plat_cardid;
	}

	public String getPlat_id() {
		return plat_id;
	}

	public void setPlat_id(String plat_id) {
		this.plat_id = plat_id;
	}

	public String getPlat_gamename() {
		return plat_gamename;
	}

	public void setPlat_gamename(String plat_gamename) {
		this.plat_gamename = plat_gamename;
	}

	public String getCardcountall() {
		return cardcountall;
	}

	public void setCardcountall(String cardcountall) {
		this.cardcountall = cardcountall;
	}

	/**
	 * Follows field declaration order, with cardcountall last.
	 */
	@Override
	public String toString() {
		return "GameInfoDataCardlist{" +
				"plat_gameid='" + plat_gameid + '\'' +
				", cardcontent='" + cardcontent + '\'' +
				", cardcountget='" + cardcountget + '\'' +
				", cardprice='" + cardprice + '\'' +
				", cardusage='" + cardusage + '\'' +
				", client_type='" + client_type + '\'' +
				", plat_gameicon='" + plat_gameicon + '\'' +
				", cardname='" + cardname + '\'' +
				", cardid='" + cardid + '\'' +
				", plat_cardid='" + plat_cardid + '\'' +
				", plat_id='" + plat_id + '\'' +
				", plat_gamename='" + plat_gamename + '\'' +
				", cardcountall='" + cardcountall + '\'' +
				'}';
	}
}
