package com.quavizo.qqs7.data.page_gfit;

import com.quavizo.qqs7.data.BaseData;

import java.util.List;

/**
 * Gift packs.
 */
public class Gift extends BaseData<List<GiftData>> {
}
