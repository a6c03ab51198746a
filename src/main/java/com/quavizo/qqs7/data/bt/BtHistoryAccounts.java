package com.quavizo.qqs7.data.bt;

import com.quavizo.qqs7.data.BaseData;

import java.util.List;

/**
 * Game accounts the user entered before (api history_user_bt).
 */
public class BtHistoryAccounts extends BaseData<List<String>> {
}
