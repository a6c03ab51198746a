package com.quavizo.qqs7.data.bt;

import com.quavizo.qqs7.data.BaseData;

/**
 * BT game detail (api gameinfo_bt).
 */
public class BtDetailData extends BaseData<BtDetailBean> {
}
