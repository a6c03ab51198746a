package com.quavizo.qqs7.data;

/**
 * Reply whose data is plain text (e.g. the QQ number) or null.
 */
public class BaseD extends BaseData<String> {

    public boolean isOK() {
        return "ok".equals(getState());
    }
}
