package com.quavizo.qqs7.data.newgame;

import com.quavizo.qqs7.data.BaseData;

import java.util.List;

/**
 * Hot games of the home page (api hotgame).
 */
public class HotGame extends BaseData<List<GameBean>> {
}
