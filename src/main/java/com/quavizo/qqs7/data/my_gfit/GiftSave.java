package com.quavizo.qqs7.data.my_gfit;

import com.quavizo.qqs7.data.BaseData;

import java.util.ArrayList;

/**
 * Gifts the user has claimed (api mycard).
 */
public class GiftSave extends BaseData<ArrayList<GiftSaveData>> {
}
