package com.quavizo.qqs7.data.gift_cdkey;

import com.quavizo.qqs7.data.BaseData;

/**
 * Claimed gift (api getCardstr).
 */
public class GiftGet extends BaseData<GiftGetData> {
}
