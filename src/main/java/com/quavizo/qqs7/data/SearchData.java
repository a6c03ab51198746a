package com.quavizo.qqs7.data;

import java.util.List;

/**
 * Hot searches (api hotsearch).
 */
public class SearchData extends BaseData<List<DataBean>> {
}
