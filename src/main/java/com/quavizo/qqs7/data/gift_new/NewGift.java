package com.quavizo.qqs7.data.gift_new;

import com.quavizo.qqs7.data.BaseData;

import java.util.List;

/**
 * One page of gifts (api giftlist).
 */
public class NewGift extends BaseData<List<NewGiftData>> {
}
