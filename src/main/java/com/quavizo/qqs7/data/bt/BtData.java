package com.quavizo.qqs7.data.bt;

import com.quavizo.qqs7.data.BaseData;

/**
 * One page of BT games (api gamelist_bt).
 */
public class BtData extends BaseData<BtGameData> {
}
