/*
 * Keeps a per-user list of gift records in one map stored in Hawk under "gift_key". Each call
 * reads the whole map, appends the new record to that user's list, and writes the whole map back.
 */
package com.quavizo.qqs7.util;

import com.orhanobut.hawk.Hawk;
import com.quavizo.qqs7.data.gift_cdkey.GiftGetData;

import java.util.ArrayList;
import java.util.HashMap;

public class GiftUtils {
    public static void putGift(String userName, GiftGetData data) {
        HashMap<String, ArrayList<GiftGetData>> map = getMap();
        ArrayList<GiftGetData> list ;
        // A user's first gift starts a new list. Later gifts are appended in the order they are
        // saved.
        if (map.containsKey(userName)) {
            list = map.get(userName);
        } else {
            list = new ArrayList<>();
        }
        list.add(data);
        map.put(userName, list);
        Hawk.put("gift_key", map);
    }
    /**
     * Returns an empty map when nothing has been stored yet, so the first call to putGift works.
     */
    private static HashMap<String, ArrayList<GiftGetData>> getMap() {
        HashMap<String, ArrayList<GiftGetData>> map = Hawk.get("gift_key");
        if (map == null) {
            map = new HashMap<>();
        }
        return map;
    }
}
