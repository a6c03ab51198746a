package com.quavizo.qqs7.data.newgame;

import com.quavizo.qqs7.data.BaseData;

/**
 * Hot and new rankings (api newgame).
 */
public class NewGame extends BaseData<GameData> {
}
