package com.quavizo.qqs7.data.cr_search;

import java.util.ArrayList;

/**
 * Banner picture urls from the lookup tool's get_huangshi: {"data":["url", ...]}.
 */
public class VpBean {

    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }
}
