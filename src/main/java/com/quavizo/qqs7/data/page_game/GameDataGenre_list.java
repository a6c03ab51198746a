package com.quavizo.qqs7.data.page_game;

import java.io.Serializable;

/**
 * Element of GameData.genre_list; no code reads its fields, so none are kept.
 */
public class GameDataGenre_list implements Serializable {

    private static final long serialVersionUID = 1L;
}
