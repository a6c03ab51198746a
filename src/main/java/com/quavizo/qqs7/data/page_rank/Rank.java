package com.quavizo.qqs7.data.page_rank;

import com.quavizo.qqs7.data.BaseData;

/**
 * Download and hot rankings (api rank).
 */
public class Rank extends BaseData<RankData> {
}
