/*
 * Stores the search history as one list in Hawk. Each word is tagged with a prefix: '*' for an H5
 * entry and '#' for anything else. saveSearch reads the stored list, moves a repeated entry to the
 * end and writes the list back, so entries stay oldest first. getSearchWords reverses that order
 * so the newest comes first. Reads and writes lock on the application instance.
 */
package com.quavizo.qqs7.constant;

import com.orhanobut.hawk.Hawk;
import com.quavizo.mvplib.app.MyApplication;

import java.util.ArrayList;
import java.util.Collections;

/**
 * H5没有排序，中间穿插游戏一起排序
 */
public class SearchHawk {
    private static final String NEW_SEARCH_HISTORY = "new_search_history";

    /**
     * Public key; this class itself reads and writes only under NEW_SEARCH_HISTORY.
     */
    public static final String SEARCH_HISTORY = "search_history";

    public static ArrayList<String> getSearchHistories() {
        synchronized (MyApplication.getInstance()) {
            // Hawk returns null when nothing is stored yet, such as on first use or after
            // clearData. Callers therefore always get a list, never null.
            ArrayList<String> historyList = Hawk.get(NEW_SEARCH_HISTORY);
            if (historyList == null) {
                historyList = new ArrayList<>();
            }
            return historyList;
        }
    }

    /**
     * @param isH5 H5游戏isH5=true  对应网页
     */
    public static void saveSearch(String word, boolean isH5) {
        String entry;
        if (isH5) {
            // The prefix keeps an H5 word and a game word with the same text as separate entries:
            // "abc" becomes "*abc" or "#abc".
            entry = "*" + word;
        } else {
            entry = "#" + word;
        }
        ArrayList<String> list = getSearchHistories();
        // Removing and then re-adding moves a repeat to the end without duplicating it. For
        // example, [#a, #b] plus a non-H5 "a" gives [#b, #a].
        if (list.contains(entry)) {
            list.remove(entry);
        }
        list.add(entry);
        saveList(list);
    }

    private static void saveList(ArrayList<String> list) {
        synchronized (MyApplication.getInstance()) {
            if (list == null)
                list = new ArrayList<>();

            Hawk.put(NEW_SEARCH_HISTORY, list);
        }

    }

    public static void clearData() {
        Hawk.delete(NEW_SEARCH_HISTORY);
    }

    public static ArrayList<String> getSearchWords() {
        synchronized (MyApplication.getInstance()) {
            ArrayList<String> list = getSearchHistories();
            // Reverses the list just read from storage, so the most recently saved entry comes
            // first.
            Collections.reverse(list);
            return list;
        }
    }

}
