/*
 * Holds a list of game entries together with a count. The two are set separately, and nothing
 * keeps count in step with the list's size.
 */
package com.quavizo.qqs7.data.bt;

import java.util.List;

public class BtGameData {

    /**
     * A string, so numeric use needs parsing, and it may differ from list.size().
     */
    private String count;
    private List<BtGameBean> list;

    @Override
    public String toString() {
        return "BtGameData{" +
                "count='" + count + '\'' +
                ", list=" + list +
                '}';
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<BtGameBean> getList() {
        return list;
    }

    public void setList(List<BtGameBean> list) {
        this.list = list;
    }

}
