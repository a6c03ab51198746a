package com.quavizo.qqs7.data;

/**
 * Server reply {state, msg, data}; state is "ok" on success, msg a readable text. data may be null
 * whatever state holds.
 */
public class BaseData<T> {

    private String state;
    private String msg;
    private T data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "state='" + state + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
