/*
 * Gathers a game's detail payload: its server list, its gift list and one basic-info object,
 * serialized together as one Serializable object. The gift list holds GiftData from the page_gfit
 * package rather than this package's GameInfoDataCardlist, so code that fills it must build
 * GiftData items.
 */
package com.quavizo.qqs7.data.page_game_detail;

import com.quavizo.qqs7.data.page_gfit.GiftData;

import java.io.Serializable;
import java.util.ArrayList;

public class GameInfoData implements Serializable{

	/**
	 * 游戏详情数据
	 * */

	private static final long serialVersionUID = 8662791962963261440L;

	/* cardlist 游戏礼包
	 * server 游戏服务器信息
	 * gameinfo 游戏基本信息
	 * */

	private ArrayList<DetailServerData> server;
	private ArrayList<GiftData> cardlist;
	private GameInfoDataGameinfo gameinfo;

	public ArrayList<GiftData> getCardlist() {
		return cardlist;
	}

	public void setCardlist(ArrayList<GiftData> cardlist) {
		this.cardlist = cardlist;
	}

	public GameInfoDataGameinfo getGameinfo() {
		return gameinfo;
	}

	public void setGameinfo(GameInfoDataGameinfo gameinfo) {
		this.gameinfo = gameinfo;
	}

	public ArrayList<DetailServerData> getServer() {
		return server;
	}

	public void setServer(ArrayList<DetailServerData> server) {
		this.server = server;
	}

	/**
	 * Prints cardlist first, although server is declared first.
	 */
	@Override
	public String toString() {
		return "GameInfoData{" +
				"cardlist=" + cardlist +
				", server=" + server +
				", gameinfo=" + gameinfo +
				'}';
	}
}
