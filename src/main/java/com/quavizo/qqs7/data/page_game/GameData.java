/*
 * Bundles three lists of interest, genre and game entries as one Serializable object. Serializing
 * it also writes every list element, so each element class must be Serializable or writeObject
 * fails with NotSerializableException.
 */
package com.quavizo.qqs7.data.page_game;

import java.io.Serializable;
import java.util.ArrayList;

public class GameData implements Serializable {

	/**
	 * 页游数据
	 */

	private static final long serialVersionUID = -5933452451461793562L;

	private ArrayList<GameInterest_list> interest_list;

	private ArrayList<GameDataGenre_list> genre_list;

	private ArrayList<GameDataGame_list> game_list;

	public ArrayList<GameInterest_list> getInterest_list() {
		return interest_list;
	}

	public void setInterest_list(ArrayList<GameInterest_list> interest_list) {
		this.interest_list = interest_list;
	}

	public ArrayList<GameDataGenre_list> getGenre_list() {
		return genre_list;
	}

	public void setGenre_list(ArrayList<GameDataGenre_list> genre_list) {
		this.genre_list = genre_list;
	}

	public ArrayList<GameDataGame_list> getGame_list() {
		return game_list;
	}

	public void setGame_list(ArrayList<GameDataGame_list> game_list) {
		this.game_list = game_list;
	}

	/**
	 * Leaves out interest_list, so a log line shows only the genre and game lists.
	 */
	@Override
	public String toString() {
		return "GameData{" +
				"genre_list=" + genre_list +
				", game_list=" + game_list +
				'}';
	}
}
