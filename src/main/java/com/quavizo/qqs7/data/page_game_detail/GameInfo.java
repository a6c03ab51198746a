package com.quavizo.qqs7.data.page_game_detail;

import com.quavizo.qqs7.data.BaseData;

/**
 * Game detail (api gameinfo).
 */
public class GameInfo extends BaseData<GameInfoData> {
}
