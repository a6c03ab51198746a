package com.quavizo.qqs7.data.page_game;

import com.quavizo.qqs7.data.BaseData;

/**
 * One page of the game hall (api gamelist).
 */
public class Game extends BaseData<GameData> {
}
